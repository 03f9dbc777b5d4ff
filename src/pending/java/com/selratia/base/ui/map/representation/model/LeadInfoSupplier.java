package com.selratia.base.ui.map.representation.model;

/**
 * Lazily starts a clusterer load for the given request stream when invoked.
 */
public final class LeadInfoSupplier extends fv.l_2 implements ev.a_2 {

    public final HybridGeoDataSource dataSource;
    public final bx.m_2<HybridGeoDataSource.MapDataRequestSpec> geoQuery;

    public LeadInfoSupplier(HybridGeoDataSource dataSource, bx.m_2<HybridGeoDataSource.MapDataRequestSpec> geoQuery) {
        super(0);
        this.dataSource = dataSource;
        this.geoQuery = geoQuery;
    }

    @Override
    public final Object invoke() {
        // Each invocation calls load again with the same request stream.
        return this.dataSource.clusterer.load(this.geoQuery);
    }
}
