/*
 * Adapter that lets ListCombiner pair working lists with lead count statistics. fetchIds turns a
 * working list into a request stream from the store, convert and toInput map between a WorkingList
 * and its WorkingListData, and fetchData recombines loaded counts with the lead statuses each time
 * those statuses change. sumCounts holds the arithmetic LeadCountsMapper relies on.
 */
package app.leads;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.hybrid2.ListCombiner;
import app.hybrid2.OperationProvider;
import app.syrifen.FunctionAdapter;
import app.ixtabex.state.StatsState;
import app.ixtabex.state.WorkingListData;

import kotlin.collections.EmptyList;

import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

import smartlist.loader.SmartListRequestFactory;

public final class IxtaBexLeadsSource implements ListCombiner.Adapter2 {
    public final LeadsSource leadsSource;
    public final OperationProvider store;

    public IxtaBexLeadsSource(OperationProvider store, LeadsSource leadsSource) {
        this.store = store;
        this.leadsSource = leadsSource;
    }

    /**
     * Adds the counts of statuses the predicate accepts, each looked up by a StatusIdKey from its
     * serverId; a status with no entry counts as 0. Example: statuses 1 and 2 not unqualified, 3
     * unqualified, counts {1=5, 3=2}: NotFlaggedPredicate gives 5 + 0 = 5, FlaggedPredicate gives
     * 2. An empty list gives 0.
     */
    public static final long sumCounts(List<? extends LeadStatus> list, LeadsCounts totalStats, Function1<? super LeadStatus, Boolean> predicate) {
        CountKey.StatusIdKey statusCountKey;
        List<LeadStatus> counts = new ArrayList<>();
        for (LeadStatus stage : list) {
            if (predicate.invoke(stage).booleanValue()) {
                counts.add(stage);
            }
        }
        List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(counts, 10));
        Iterator<LeadStatus> it = counts.iterator();
        while (it.hasNext()) {
            Number numberId = it.next().serverId;
            // A status whose serverId is null stops the whole sum with an exception.
            Intrinsics.checkNotNullExpressionValue(numberId, "id");
            long lid = numberId.longValue();
            // Throws NullPointerException here when totalStats is null, before any lookup.
            totalStats.getClass();
            statusCountKey = new CountKey.StatusIdKey(lid);
            Long count = totalStats.counts.get(statusCountKey);
            result.add(Long.valueOf(count != null ? count.longValue() : 0L));
        }
        long sum = 0;
        for (Number element : result) {
            sum += element.longValue();
        }
        return sum;
    }

    @Override
    public Observable fetchData(List items, Map data) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(data, "data");
        // Re-runs ItemLeadCountsMapper on every emission of lead statuses, each time against the
        // items and map given to this call.
        return this.leadsSource.observeLeads().map(new FunctionAdapter(22, new ItemLeadCountsMapper(items, data, this)));
    }

    @Override
    public Observable fetchIds(Object o) {
        WorkingList inputItem = (WorkingList) o;
        Intrinsics.checkNotNullParameter(inputItem, "item");
        return this.store.filter(inputItem).map(new FunctionAdapter(21, new SmartListRequestFactory(inputItem, 2)));
    }

    @Override
    public Object convert(Object o) {
        WorkingList workingList = (WorkingList) o;
        Intrinsics.checkNotNullParameter(workingList, "item");
        // Starts a list's data with an Available state holding null and no badges.
        return new WorkingListData(workingList, new StatsState.Available(null), EmptyList.INSTANCE);
    }

    @Override
    public Object toInput(Object o) {
        WorkingListData workingListData = (WorkingListData) o;
        Intrinsics.checkNotNullParameter(workingListData, "output");
        return workingListData.workingList;
    }
}
