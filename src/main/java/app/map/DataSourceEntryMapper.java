/*
 * Shared mapping that reduces a MapDataRequestSpec to its entitySpecs list; ClusterItemLoader maps
 * the request spec stream with it before combining.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

public final class DataSourceEntryMapper extends Lambda implements Function1 {
    public static final DataSourceEntryMapper INSTANCE;

    static {
        INSTANCE = new DataSourceEntryMapper(1);
    }

    public DataSourceEntryMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // Any other argument type throws ClassCastException.
        return ((HybridGeoDataSource.MapDataRequestSpec) p1).entitySpecs;
    }
}
