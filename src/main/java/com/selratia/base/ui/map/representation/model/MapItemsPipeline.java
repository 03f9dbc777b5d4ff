/*
 * Builds the local map-items pipeline from a stream of LocalMapDataRequestSpec. One shared copy of
 * the requests feeds two branches: loading, which sees only requests the comparator treats as
 * changed, and re-emission, which sees every request's cluster size.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import app.reactive.ObservableExtensionsKt;

public final class MapItemsPipeline extends Lambda implements Function1 {
    public final LocalMapDataRequest localMapDataRequest;

    public MapItemsPipeline(LocalMapDataRequest localMapDataRequest) {
        super(1);
        this.localMapDataRequest = localMapDataRequest;
    }

    @Override // Function1
    public final Object invoke(Object p0) {
        Observable requests = (Observable) p0;
        Intrinsics.checkNotNull(requests);
        // Both branches below subscribe to this shared stream instead of the raw requests.
        Observable sharedRequests = ObservableExtensionsKt.shareLatest(requests);
        // Requests that LocationSpecsEqualityComparator treats as unchanged are skipped here, so
        // panning inside the padded bounds starts no new load.
        Observable changedRequests = ObservableExtensionsKt.skipUnchanged(sharedRequests, LocationSpecsEqualityComparator.INSTANCE);
        EntityTypeSpecsLoader entityTypeSpecsLoader = new EntityTypeSpecsLoader(this.localMapDataRequest);
        // switchMap drops the previous load when a changed request arrives, so only results for
        // the latest accepted request flow on.
        Observable loadedSpecs = changedRequests.switchMap(new MapFunctionDispatcher(entityTypeSpecsLoader, 6));
        LocationResultsCombiner locationResultsCombiner = new LocationResultsCombiner(sharedRequests);
        // The combiner receives the unfiltered shared requests, so a cluster-size change still
        // re-emits the current results even when the comparator skipped that request; switchMap
        // rebinds to each new results list.
        return loadedSpecs.switchMap(new MapFunctionDispatcher(locationResultsCombiner, 7));
    }
}
