/*
 * Deferred builder for the remote-object branch of loadClusters. It first filters request specs
 * through selectByFilter with a FetchMapItemsAction loader. It then pairs that with a stream
 * switched per location-group key through GeoItemFilterMapper and merges the two with
 * LeadWithVisitFilter. Finally it combines the result with viewport info taken from the same
 * specs, using LocationSpecFilter.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

public final class MapDataRepository$remoteObjects extends Lambda implements Function0 {
    public final Observable<HybridGeoDataSource.MapDataRequestSpec> $requestSpecs;
    public final MapDataRepository this$0;

    public MapDataRepository$remoteObjects(Observable observable, MapDataRepository mapDataRepository) {
        super(0);
        this.$requestSpecs = observable;
        this.this$0 = mapDataRepository;
    }

    @Override
    public final Object invoke() {
        MapDataRepository mapDataRepository = this.this$0;
        LocalObjectsInfoSource.LocalObjectsInfo defaultInfo = LocalObjectsInfoSource.LocalObjectsInfo.EMPTY;
        Observable requestSpecs = this.$requestSpecs;
        FetchMapItemsAction remoteObjectsLoader = new FetchMapItemsAction(requestSpecs, mapDataRepository);
        // The EMPTY local-objects info is passed in because this path starts without any local
        // info.
        Observable selected = mapDataRepository.remoteSource.selectByFilter(requestSpecs, defaultInfo, remoteObjectsLoader);
        rx.functions.Func1 keySelector = LocationGroupMapper.INSTANCE::invoke;
        // Consecutive specs with the same LocationGroupMapper key are dropped, so a spec that
        // changes only outside that key does not restart the GeoItemFilterMapper stream.
        Observable distinctSpecs = requestSpecs.lift(new rx.internal.operators.OperatorDistinctUntilChanged<>(keySelector));
        GeoItemFilterMapper remoteSpecMapper = new GeoItemFilterMapper(mapDataRepository);
        // combineLatest emits nothing until both inputs have emitted once. After that it emits on
        // every update from either side.
        Observable combinedSources = Observable.combineLatest(selected, distinctSpecs.switchMap(remoteSpecMapper::invoke), LeadWithVisitFilter.INSTANCE::invoke);
        // Each subscription through a lifted OperatorDistinctUntilChanged keeps its own last
        // value, so the two streams below can share this one instance without mixing their values.
        rx.internal.operators.OperatorDistinctUntilChanged distinctOperator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Joins the combined sources with the geo filters taken from the same request specs
        return Observable.combineLatest(combinedSources.lift(distinctOperator), requestSpecs.map(ViewPortInfoSelector.INSTANCE::invoke).lift(distinctOperator), LocationSpecFilter.INSTANCE::invoke);
    }
}
