/*
 * Builds the map's combined data stream: clusters selected from the query stream, joined with lead
 * visit results loaded for each distinct query off the main thread. The returned observable emits
 * a new combined value whenever either side emits, with consecutive repeats removed.
 */
package com.selratia.base.ui.map.representation.model;

import app.reporting.periods.FunctionAdapter;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;

import app.map.markers.GeoMarkerRepository;
import app.map.markers.GeoResultPairer;
import app.map.markers.LeadVisitLoader;

import rx.Observable;

import kotlin.jvm.internal.Lambda;

import rx.functions.Func1;

import rx.schedulers.Schedulers;

public final class GeoDataLoadAction extends Lambda implements Function0 {
    public final HybridGeoDataSource source;
    public final Observable<HybridGeoDataSource.MapDataRequestSpec> queryStream;

    public GeoDataLoadAction(HybridGeoDataSource source, Observable<HybridGeoDataSource.MapDataRequestSpec> queryStream) {
        super(0);
        this.source = source;
        this.queryStream = queryStream;
    }

    @Override
    public final Object invoke() {
        HybridGeoDataSource hybridGeoDataSourceWrapper = source;
        LocalObjectsInfoSource.LocalObjectsInfo emptyInfo = LocalObjectsInfoSource.LocalObjectsInfo.EMPTY;
        Observable queryStream = this.queryStream;
        LeadInfoSupplier leadInfoSupplier = new LeadInfoSupplier(hybridGeoDataSourceWrapper, queryStream);

        Observable clusters = hybridGeoDataSourceWrapper.clusterSource.selectByFilter(queryStream, emptyInfo, leadInfoSupplier);

        GeoMarkerRepository clusterer = hybridGeoDataSourceWrapper.scheduler;
        FunctionAdapter pairer = new FunctionAdapter(17, GeoResultPairer.INSTANCE);
        // Consecutive queries that the pairer's key treats as equal are dropped, so an unchanged
        // query does not restart the visit load.
        Observable zippedQuery = queryStream.lift(new rx.internal.operators.OperatorDistinctUntilChanged<>((Func1) pairer));

        // Visit loading moves to the IO scheduler, and the buffer size bounds how many queries can
        // wait between threads.
        Observable asyncZippedQuery = zippedQuery.observeOn(Schedulers.io(), rx.internal.util.RxRingBuffer.SIZE);
        LeadVisitLoader leadVisitLoader = new LeadVisitLoader(clusterer);
        // switchMap drops an in-flight visit load when a newer query arrives. startWith gives
        // combineLatest an empty list at once, so clusters show before any visits load.
        return Observable.combineLatest(clusters, asyncZippedQuery.switchMap(new FunctionAdapter(18, leadVisitLoader)).startWith(EmptyList.INSTANCE), new CombineFunction(MarkerItemFilter.INSTANCE, 11))
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
