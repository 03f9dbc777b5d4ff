package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.agenda2.LambdaDispatcher;

public final class GeoDataSourceQuery extends Lambda implements Function1 {
    public final HybridGeoDataSource dataSource;

    public GeoDataSourceQuery(HybridGeoDataSource dataSource) {
        super(1);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invoke(Object p0) {
        final rx.Observable viewports = (rx.Observable)p0;
        final HybridGeoDataSource dataSource = this.dataSource;
        final EntityTypeSpecsSource geoCache = dataSource.geoCache;
        Intrinsics.checkNotNull(viewports);
        final rx.Observable filters = geoCache.observeSpecs(viewports);
        final rx.Observable queries = filters
                .map(new CombineFunction(new LambdaDispatcher(28, dataSource), 13));
        // combineLatest emits nothing until both streams have emitted, then emits on every new
        // viewport or spec set, so a viewport change alone re-issues the request with the last
        // specs.
        return rx.Observable.combineLatest(viewports, queries, new CombineFunction(GeoQueryCombiner.INSTANCE, 14));
    }
}
