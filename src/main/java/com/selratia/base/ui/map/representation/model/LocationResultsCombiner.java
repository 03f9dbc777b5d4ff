/*
 * Given one loaded results list, re-emits it through EngageMappingFunction each time the requested
 * cluster size changes. Cluster sizes come from the full request stream given at construction, and
 * the mapping runs on the computation scheduler.
 */
package com.selratia.base.ui.map.representation.model;

import com.selratia.base.engage.EngageMappingFunction;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class LocationResultsCombiner extends Lambda implements Function1 {
    public final Observable<LocalMapDataRequest.LocalMapDataRequestSpec> requestSpecs;

    public LocationResultsCombiner(Observable<LocalMapDataRequest.LocalMapDataRequestSpec> observable) {
        super(1);
        this.requestSpecs = observable;
    }

    @Override // Function1
    public final Object invoke(Object p0) {
        // The results list is captured once per invoke and reused for every cluster-size emission
        // that follows.
        List results = (List) p0;
        MapFunctionDispatcher clusterSizeAdapter = new MapFunctionDispatcher(FilterOperationSelector.INSTANCE, 8);
        // distinctUntilChanged drops repeats: cluster sizes 40, 40, 60 cause two emissions, for 40
        // and then 60.
        Observable clusterSizes = this.requestSpecs.map(clusterSizeAdapter).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        rx.Scheduler scheduler = Schedulers.computation();
        // observeOn buffers up to RxRingBuffer.SIZE pending cluster sizes between the request
        // thread and the computation thread.
        int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
        Observable observedClusterSizes = clusterSizes.observeOn(scheduler, bufferSize);
        // The mapping function holds the captured results, so each cluster size is applied to this
        // same list.
        EngageMappingFunction engageMappingFunction = new EngageMappingFunction(1, results);
        return observedClusterSizes.map(new MapFunctionDispatcher(engageMappingFunction, 9));
    }
}
