/*
 * Pairs an id set emitted for one entity type with that type as a LocalObjectsInfoPart;
 * EntityTypeCountsLoader maps each per-type stream through it, so combined results still show
 * which type each set belongs to.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.Set;

public final class EntityTypeSetBinder extends Lambda implements Function1 {
    public final HybridGeoDataSource.GeoEntityType entityType;

    public EntityTypeSetBinder(HybridGeoDataSource.GeoEntityType geoEntityType) {
        super(1);
        this.entityType = geoEntityType;
    }

    @Override
    public final Object invoke(Object o) {
        Set set = (Set) o;
        Intrinsics.checkNotNull(set);
        HybridGeoDataSource.GeoEntityType geoEntityType = entityType;
        return new LocalObjectsInfoPart(geoEntityType, set);
    }
}
