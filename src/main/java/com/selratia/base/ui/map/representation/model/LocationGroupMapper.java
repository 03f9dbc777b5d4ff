/*
 * Projects a MapDataRequestSpec onto a Pair of its entitySpecs and geoFilters. Because Pair
 * equality compares both parts, two requests give equal pairs exactly when those two fields match,
 * whatever their viewport.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

public final class LocationGroupMapper extends Lambda implements Function1 {
    public static final LocationGroupMapper INSTANCE = new LocationGroupMapper(1);

    @Override // Function1
    public final Object invoke(Object p0) {
        HybridGeoDataSource.MapDataRequestSpec requestSpec = (HybridGeoDataSource.MapDataRequestSpec) p0;
        return new Pair(requestSpec.entitySpecs, requestSpec.geoFilters);
    }

    public LocationGroupMapper(int arity) {
        super(arity);
    }
}
