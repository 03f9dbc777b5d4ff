/*
 * Converts the values used by the today widget, with one instance for each kind of conversion.
 * Kind 0 turns a TodayWidgetResponse into the ids of the pipelines that have active deals. Kind 1
 * wraps a DealsValueSummary into an ActiveDealsSummary. Kind 2 pulls the selected group out of a
 * PipelineGroupsWithSelected. Any other kind reads the response from a state's value.
 */
package app.today.widget;

import kotlin.collections.CollectionsKt;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.DealsValueSummary;

import app.melvirio.Money;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.pipeline.ActiveDealsSummary;

import kotlin.collections.EmptyList;

public final class HybridMapper extends Lambda implements Function1 {
    /**
     * The first constructor argument is the Lambda arity (1); the second selects the branch in
     * invoke.
     */
    public static final HybridMapper idsMapper = new HybridMapper(1, 0);
    public static final HybridMapper summaryMapper = new HybridMapper(1, 1);
    public static final HybridMapper itemsMapper = new HybridMapper(1, 2);
    public final int kind;

    public HybridMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object p0) {
        // The input must match the type the kind expects, otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                TodayWidgetResponse todayWidgetResponse = (TodayWidgetResponse) p0;
                Object pipelineIds;
                if (todayWidgetResponse != null) {
                    Iterable<PipelineSummary> iterable = (Iterable) todayWidgetResponse.getPipelinesSummaries();
                    ArrayList activePipelines = new ArrayList<>();
                    for (Object item : iterable) {
                        // Pipelines with a zero active deal count are skipped; for example,
                        // summaries for ids 7, 8 and 9 with counts 3, 0 and 5 give [7, 9].
                        if (((PipelineSummary) item).getActiveDeals().getCount() != 0) {
                            activePipelines.add(item);
                        }
                    }
                    // For a list this size hint is just its actual size; 10 is only the fallback
                    // for non-collections.
                    int capacity = CollectionsKt.collectionSizeOrDefault(activePipelines, 10);
                    ArrayList ids = new ArrayList<>(capacity);
                    pipelineIds = ids;
                    for (PipelineSummary pipelineSummary : (ArrayList<PipelineSummary>) activePipelines) {
                        ids.add(Long.valueOf(pipelineSummary.getPipelineId()));
                    }
                } else {
                    // A null response gives an empty list rather than null, so callers can always
                    // iterate the result.
                    pipelineIds = EmptyList.INSTANCE;
                }
                return pipelineIds;
            }
            case 1: {
                DealsValueSummary dealsValueSummary = (DealsValueSummary) p0;
                CurrencyCode currency = dealsValueSummary.currency;
                BigDecimal amount = dealsValueSummary.totalValue;
                // The total and its currency are combined into one Money, and the deal count is
                // carried over unchanged.
                Money money = new Money(amount, currency);
                int count = dealsValueSummary.dealsCount;
                return new ActiveDealsSummary(money, count);
            }
            case 2:
                return ((PipelineGroupsWithSelected) p0).selected;
            // None of the three static instances reaches this branch; if the state has no value,
            // the result is null.
            default: {
                GroupStatsSource.StatsValue result = ((GroupStatsSource.GroupStatsState) p0).value;
                return result != null ? result.response : null;
            }
        }
    }
}
