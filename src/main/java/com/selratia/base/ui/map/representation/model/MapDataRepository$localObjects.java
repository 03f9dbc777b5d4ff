/*
 * Deferred builder for the local-object branch of loadClusters. It drops consecutive equal request
 * specs and switches to a fresh lead-info stream for each new spec.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

public final class MapDataRepository$localObjects extends Lambda implements Function0 {
    public final Observable<HybridGeoDataSource.MapDataRequestSpec> $requestSpecs;
    public final MapDataRepository this$0;

    public MapDataRepository$localObjects(Observable<HybridGeoDataSource.MapDataRequestSpec> observable, MapDataRepository mapDataRepository) {
        super(0);
        this.$requestSpecs = observable;
        this.this$0 = mapDataRepository;
    }

    @Override
    public final Object invoke() {
        // Whether two specs count as equal depends on MapDataRequestSpec.equals.
        Observable distinctSpecs = this.$requestSpecs.lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        SourceEntityMapper sourceEntityMapper = new SourceEntityMapper(this.this$0);
        // switchMap unsubscribes from the previous spec's stream when a new spec arrives, so
        // results for an outdated spec stop flowing.
        return distinctSpecs.switchMap(sourceEntityMapper::invoke);
    }
}
