/*
 * Defers the map object load: each call with no arguments asks the data source's clusterer to load
 * objects for the stored request stream and returns what it gives back.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LeadInfoSupplier extends Lambda implements Function0 {

    public final HybridGeoDataSource dataSource;
    public final rx.Observable<HybridGeoDataSource.MapDataRequestSpec> geoQuery;

    public LeadInfoSupplier(HybridGeoDataSource dataSource, rx.Observable<HybridGeoDataSource.MapDataRequestSpec> geoQuery) {
        super(0);
        this.dataSource = dataSource;
        this.geoQuery = geoQuery;
    }

    @Override
    public final Object invoke() {
        return this.dataSource.clusterer.loadObjects(this.geoQuery);
    }
}
