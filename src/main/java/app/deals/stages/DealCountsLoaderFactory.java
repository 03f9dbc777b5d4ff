/*
 * Adapts stage-summary loading to the ListCombiner.Adapter2 pattern. fetchIds turns one
 * StageSummaryRequest into a single CentersRequest that asks for deal counts by stage, keyed by
 * pipeline id. fetchData then joins the loaded results back onto the requests through
 * DealCountsJoiner. convert and toInput go from a request to a placeholder StagesSummary and back
 * to the request, so the combiner can pair its outputs with its inputs.
 */
package app.deals.stages;

import rx.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.hybrid2.CentersRequest;
import app.hybrid2.HybridCenterDataLoading;
import app.hybrid2.ListCombiner;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.RequestType;
import app.hybrid2.SourcedData;
import app.contacts.importer.FunctionAdapter;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DealCountsLoaderFactory implements ListCombiner.Adapter2 {

    @Override
    public final Object convert(Object obj) {
        StageSummaryRequest item = (StageSummaryRequest) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        // The placeholder carries an empty DealCounts, not a null one, so countForStage returns
        // null for every stage until real data arrives.
        return new StagesSummary(item, new DealCounts(EmptyList.INSTANCE));
    }

    @Override
    public final Object toInput(Object obj) {
        StagesSummary output = (StagesSummary) obj;
        Intrinsics.checkNotNullParameter(output, "output");
        return output.stageSummaryRequest;
    }

    @Override
    public final Observable fetchData(List items, Map data) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(data, "data");
        // Emits the request list once, synchronously, and then completes. The join below therefore
        // runs a single time against the data map as it is passed in.
        Observable observable = rx.internal.util.ScalarSynchronousObservable.create(items);
        DealCountsJoiner joiner = new DealCountsJoiner(items, data);
        return observable.map(new FunctionAdapter(joiner, 16));
    }

    @Override
    public final Observable fetchIds(Object obj) {
        StageSummaryRequest item = (StageSummaryRequest) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        // Requests are keyed by pipeline id; the joiner looks results up by the same key.
        CentersRequest request = new CentersRequest(new RequestIdentifier(String.valueOf(item.pipeline.pipelineId)), RequestType.DEALS_COUNT_BY_STAGE, item.filters);
        // One CentersRequest per item, carrying the item's filters and emitted synchronously as a
        // single value.
        return rx.internal.util.ScalarSynchronousObservable.create(request);
    }

    /**
     * Joins loaded counts onto requests. It produces one StagesSummary for each request, in the
     * same order as the requests.
     */
    public static final class DealCountsJoiner extends Lambda implements Function1 {

        public final List<StageSummaryRequest> requests;
        /**
         * Keyed by RequestIdentifier, which is built from the pipeline id as a string.
         */
        public final Map<RequestIdentifier, HybridCenterDataLoading<DealCounts>> countsByRequest;

        public DealCountsJoiner(List<StageSummaryRequest> requests, Map<RequestIdentifier, HybridCenterDataLoading<DealCounts>> map) {
            super(1);
            this.requests = requests;
            this.countsByRequest = map;
        }

        @Override
        public final Object invoke(Object o) {
            Iterable<StageSummaryRequest> iterable = this.requests;
            ArrayList summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (StageSummaryRequest stage : iterable) {
                // The key has to match the one fetchIds built: pipeline id 42 gives
                // RequestIdentifier("42"). Requests for the same pipeline therefore share one
                // result.
                RequestIdentifier identifier = new RequestIdentifier(String.valueOf(stage.pipeline.pipelineId));
                HybridCenterDataLoading sourcedCount = this.countsByRequest.get(identifier);
                SourcedData sourcedCountData;
                DealCounts summary;
                // A missing entry and an entry with no loaded data both lead to a null summary,
                // unlike the empty DealCounts that convert uses.
                if (sourcedCount != null && (sourcedCountData = sourcedCount.data) != null) {
                    summary = (DealCounts) sourcedCountData.payload;
                } else {
                    summary = null;
                }
                summaries.add(new StagesSummary(stage, summary));
            }
            return summaries;
        }
    }
}
