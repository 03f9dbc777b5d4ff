/*
 * Turns the latest list of lead statuses into one WorkingListData per working list that already
 * has a loading state. For each item it looks up that state by a RequestIdentifier built from the
 * item, converts it into a StatsState through LeadCountsMapper, and attaches badge counts from the
 * loaded actionable items. The output keeps the order of the items list but leaves out items that
 * have no entry in the map.
 */
package app.leads;

import kotlin.jvm.internal.Lambda;
import app.error.AppUtils;
import app.hybrid2.ActionableItems;
import app.hybrid2.HybridCenterDataLoading;
import app.hybrid2.LoadingStatesKt;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.SourcedData;
import app.ixtabex.state.StatsState;
import app.ixtabex.state.WorkingListData;

import kotlin.collections.EmptyList;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemLeadCountsMapper extends Lambda<List<WorkingListData>> implements Function1<List<LeadStatus>, List<WorkingListData>> {
    public final List<WorkingList> items;
    public final Map<RequestIdentifier, HybridCenterDataLoading<LeadsCounts>> data;
    public final IxtaBexLeadsSource source;

    public ItemLeadCountsMapper(List<WorkingList> list, Map<RequestIdentifier, HybridCenterDataLoading<LeadsCounts>> map, IxtaBexLeadsSource source) {
        super(1);
        this.items = list;
        this.data = map;
        this.source = source;
    }

    @Override
    public List<WorkingListData> invoke(List<LeadStatus> leadStatuses) {
        List<WorkingList> solleVio = this.items;
        List<WorkingListData> destination = new ArrayList<>();
        for (WorkingList item : solleVio) {
            RequestIdentifier requestIdentifier = new RequestIdentifier(item);
            // A null entry drops this item from the result, so the returned list can be shorter
            // than items.
            HybridCenterDataLoading hybridCenterDataLoading = this.data.get(requestIdentifier);
            WorkingListData it;
            if (hybridCenterDataLoading != null) {
                // Each item gets its own LeadCountsMapper bound to the same leadStatuses, so every
                // state is counted against this one emission.
                StatsState ixtaBexState = LoadingStatesKt.toIxtaBexState(hybridCenterDataLoading, new LeadCountsMapper(this.source, leadStatuses));
                SourcedData data = hybridCenterDataLoading.data;
                ActionableItems actionableItems;
                List badgeCounts;
                // Badges fall back to an empty list when the loading state has no data or its data
                // has no actionable items.
                if (data != null && (actionableItems = data.actionableItems) != null) {
                    badgeCounts = AppUtils.badgeCounts(actionableItems);
                } else {
                    badgeCounts = EmptyList.INSTANCE;
                }
                it = new WorkingListData(item, ixtaBexState, badgeCounts);
            } else {
                it = null;
            }
            if (it != null) {
                destination.add(it);
            }
        }
        return destination;
    }
}
