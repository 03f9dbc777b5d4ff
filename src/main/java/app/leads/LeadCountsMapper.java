/*
 * Converts one loaded LeadsCounts payload into a LeadsStatusBreakdown, using the lead statuses
 * current when this mapper was created. ItemLeadCountsMapper creates one per working list and
 * hands it to LoadingStatesKt.toIxtaBexState.
 */
package app.leads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.hybrid2.SourcedData;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.ui.ixtabex.IxtaBexStats;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LeadCountsMapper extends Lambda<IxtaBexStats.LeadsStatusBreakdown> implements Function1<SourcedData<LeadsCounts>, IxtaBexStats.LeadsStatusBreakdown> {
    public final List<LeadStatus> leadStatuses;
    public final IxtaBexLeadsSource receiver;

    public LeadCountsMapper(IxtaBexLeadsSource source, List<? extends LeadStatus> list) {
        super(1);
        this.receiver = source;
        this.leadStatuses = (List<LeadStatus>) list;
    }

    @Override
    public IxtaBexStats.LeadsStatusBreakdown invoke(SourcedData<LeadsCounts> sourcedData) {
        Intrinsics.checkNotNullParameter(sourcedData, "it");
        LeadsCounts data = sourcedData.payload;
        List<LeadStatus> leadStatuses = this.leadStatuses;
        Intrinsics.checkNotNullExpressionValue(leadStatuses, "$leadStatuses");
        this.receiver.getClass();
        Long total = data.counts.get(CountKey.TotalCountKey.INSTANCE);
        // Arguments in order: the stored total, 0 when absent; the sum for statuses not
        // unqualified; the sum for unqualified ones. With total 10 and counts {1=5, 3=2} as in
        // sumCounts, this gives (10, 5, 2); the two sums need not add up to the total.
        return new IxtaBexStats.LeadsStatusBreakdown(total != null ? total.longValue() : 0L, IxtaBexLeadsSource.sumCounts(leadStatuses, data, NotFlaggedPredicate.INSTANCE), IxtaBexLeadsSource.sumCounts(leadStatuses, data, FlaggedPredicate.INSTANCE));
    }
}
