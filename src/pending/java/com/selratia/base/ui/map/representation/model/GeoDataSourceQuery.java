package com.selratia.base.ui.map.representation.model;

import lambdas.IndexedLambda;

/**
 * Turns a viewport stream into a stream of data requests by deriving specs from the viewports and
 * recombining them with those same viewports.
 */
public final class GeoDataSourceQuery extends fv.l_2 implements ev.l_2 {
    public final HybridGeoDataSource dataSource;

    public GeoDataSourceQuery(HybridGeoDataSource dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object p0) {
        final bx.m_2 viewports = (bx.m_2)p0;
        final HybridGeoDataSource dataSource = this.dataSource;
        final EntityTypeSpecsSource geoCache = dataSource.geoCache;
        fv.k_2.c(viewports);
        // The specs depend on the viewports through the zoom check, so they are observed from the
        // same viewport stream.
        final bx.m_2 filters = geoCache.observeMapModels(viewports);
        final bx.m_2 queries = filters
                .w(new CombineFunction(new IndexedLambda(28, dataSource), 13));
        return bx.m_2.f(viewports, queries, new CombineFunction(GeoQueryCombiner.INSTANCE, 14));
    }
}
