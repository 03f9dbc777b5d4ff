/*
 * Function that takes a MapDataRequestSpec and returns a Pair of its entity specs and geo filters;
 * any other input type fails with ClassCastException. One shared INSTANCE serves all callers,
 * since it keeps no state.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.List;

public final class GeoResultPairer extends Lambda implements Function1 {

    public static final GeoResultPairer INSTANCE = new GeoResultPairer(1);

    public GeoResultPairer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec = (HybridGeoDataSource.MapDataRequestSpec) o;
        List entitySpecs = mapDataRequestSpec.entitySpecs;
        return new Pair<>(entitySpecs, mapDataRequestSpec.geoFilters);
    }
}
