package com.selratia.base.ui.map.representation.model;

import java.util.Set;

/**
 * Pairs a loaded id set with the entity type it belongs to.
 */
public final class EntityTypeSetBinder extends fv.l_2 implements ev.l_2 {
    public final HybridGeoDataSource.GeoEntityType entityType;

    public EntityTypeSetBinder(HybridGeoDataSource.GeoEntityType geoEntityType) {
        super(1);
        this.entityType = geoEntityType;
    }

    @Override
    public final Object invoke(Object o) {
        Set set = (Set) o;
        fv.k_2.c(set);
        HybridGeoDataSource.GeoEntityType geoEntityType = entityType;
        return new LocalObjectsInfoPart(geoEntityType, set);
    }
}
