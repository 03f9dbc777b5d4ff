/*
 * Gives each request in a batch, in order, a state with the given status and no data.
 * HybridCenterLoader seeds Empty this way and NetworkAwareLoader emits Loading before its fetch.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class LoadingStatusExtensions {

    public static final rx.Observable withLoadingStatus(List requests, LoadingStatus loadingStatus) {
        Intrinsics.checkNotNullParameter(requests, "requests");
        Intrinsics.checkNotNullParameter(loadingStatus, "loadingStatus");
        ArrayList data = new ArrayList(CollectionsKt.collectionSizeOrDefault(requests, 10));
        for (Object request : requests) {
            data.add(new HybridCenterDataLoading(loadingStatus, null));
        }
        // Emits the one list and completes, so an empty request list yields a single empty list.
        return rx.Observable.just(data);
    }
}
