/*
 * Answers a batch of center requests without loading any data, only marking each one as locally
 * evaluable or not. For each request it checks the filters with OperationLocality against the
 * stored FilterableModel. It then emits, as one synchronous Observable value, a list of
 * HybridCenterDataLoading entries in request order, all with null data.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.List;

public final class FilterResultMapper<T> implements ListMapper {
    public final FilterableModel filterableModel;

    public FilterResultMapper(FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        this.filterableModel = filterableModel;
    }

    @Override
    public final rx.Observable load(List requests) {
        // Pre-sizes to the list's size; the 10 applies only to iterables that are not Collections.
        ArrayList data = new ArrayList(CollectionsKt.collectionSizeOrDefault(requests, 10));

        for (Object request : requests) {
            // Locally evaluable filters map to Empty and all others to Failed with
            // UNSUPPORTED_FILTERS; an element that is not a CentersRequest throws
            // ClassCastException.
            LoadingStatus loadingStatus = OperationLocality.isEvaluableLocally(((CentersRequest) request).filters, this.filterableModel) ?
                    LoadingStatus.Empty.INSTANCE : new LoadingStatus.Failed(FailureReason.UNSUPPORTED_FILTERS);
            data.add(new HybridCenterDataLoading(loadingStatus, null));
        }

        // Emits the whole list as a single value on subscription, then completes.
        return rx.internal.util.ScalarSynchronousObservable.create(data);
    }
}
