/*
 * Merges the latest viewport and the latest entity type specs into one MapDataRequestSpec, taking
 * the spec list, geo filters and filter state from the specs object; the shared INSTANCE serves as
 * a combineLatest function.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.geo.map.ViewPortInfo;

import java.util.List;

public final class GeoQueryCombiner extends Lambda implements Function2 {

    public static final GeoQueryCombiner INSTANCE = new GeoQueryCombiner(2);

    @Override
    public final Object invoke(Object first, Object second) {
        ViewPortInfo viewPort = (ViewPortInfo)first;
        EntityTypeSpecs filterSpecs = (EntityTypeSpecs)second;
        List<HybridGeoDataSource.EntityTypeSpec> entitySpecs = filterSpecs.specs;
        // Only the viewport is checked here; a null specs object already fails on the field read
        // above.
        Intrinsics.checkNotNull(viewPort);
        return new HybridGeoDataSource.MapDataRequestSpec(viewPort, entitySpecs, filterSpecs.geoFilters, filterSpecs.filtersState);
    }

    public GeoQueryCombiner(int arity) {
        super(arity);
    }
}
