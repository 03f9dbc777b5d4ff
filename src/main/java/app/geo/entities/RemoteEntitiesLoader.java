/*
 * Defers a call to the local objects source's countObjects for a fixed list of ids until the
 * no-argument function is invoked, and returns what that call returns; each invocation calls it
 * again.
 */
package app.geo.entities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class RemoteEntitiesLoader extends Lambda implements Function0 {
    public final GeoDataSourceDependencies dependencies;
    public final ArrayList ids;

    public RemoteEntitiesLoader(GeoDataSourceDependencies dependencies, ArrayList ids) {
        super(0);
        this.dependencies = dependencies;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        return dependencies.geoDataSource.countObjects(ids);
    }
}
