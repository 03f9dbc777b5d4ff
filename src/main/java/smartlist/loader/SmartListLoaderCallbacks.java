/*
 * Adapter for ListCombiner that pairs working lists with their loaded contact stats. fetchIds
 * turns each working list's filter operation into a contacts smart-list request keyed by that
 * list. convert gives each list a placeholder with empty stats and no badges. fetchData joins the
 * lists with the loading states stored under the same key, and toInput maps a result back to its
 * list.
 */
package smartlist.loader;

import kotlin.jvm.internal.Intrinsics;
import app.error.AppUtils;
import app.hybrid2.ActionableItems;
import app.hybrid2.HybridCenterDataLoading;
import app.hybrid2.ListCombiner;
import app.hybrid2.LoadingStatesKt;
import app.hybrid2.OperationProvider;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.SourcedData;
import app.locationpicker3.MapFunctionAdapter;
import app.ixtabex.state.StatsState;
import app.ixtabex.state.WorkingListData;

import kotlin.collections.EmptyList;

import com.selratia.base.api.model.WorkingList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.internal.util.ScalarSynchronousObservable;

import rx.Observable;

public final class SmartListLoaderCallbacks implements ListCombiner.Adapter2 {

    public final OperationProvider smartListRepository;

    public SmartListLoaderCallbacks(OperationProvider smartListRepository) {
        this.smartListRepository = smartListRepository;
    }

    /**
     * Builds the placeholder: stats marked available but with a null payload, and no badge counts.
     */
    @Override
    public final Object convert(Object obj) {
        WorkingList item = (WorkingList) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        return new WorkingListData(item, new StatsState.Available(null), EmptyList.INSTANCE);
    }

    /**
     * Walks the items in order. A list with no loading state under its RequestIdentifier is
     * dropped, so the output can be shorter than the input: three lists with one not yet loaded
     * give two entries.
     */
    @Override
    public final Observable fetchData(List items, Map data) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(data, "data");
        Iterable iterable = (Iterable) items;
        Collection collection = new ArrayList<>();
        for (WorkingList input : (Iterable<WorkingList>) iterable) {
            HybridCenterDataLoading hybridCenterDataLoading = (HybridCenterDataLoading) data.get(new RequestIdentifier(input));
            WorkingListData workingListData;
            if (hybridCenterDataLoading != null) {
                // Stats come from the loading state, and IxtaBexExtractor pulls out their payload.
                StatsState statsState = LoadingStatesKt.toStatsState(hybridCenterDataLoading, IxtaBexExtractor.INSTANCE);
                SourcedData sourcedData = hybridCenterDataLoading.data;
                ActionableItems actionableItems;
                List list;
                // Badges appear only when data has loaded and carries actionable items; otherwise
                // the list is empty.
                if (sourcedData != null && (actionableItems = sourcedData.actionableItems) != null) {
                    list = AppUtils.badgeCounts(actionableItems);
                } else {
                    list = EmptyList.INSTANCE;
                }
                workingListData = new WorkingListData(input, statsState, list);
            } else {
                workingListData = null;
            }
            if (workingListData != null) {
                collection.add(workingListData);
            }
        }
        // Emits the whole collection as one item and completes.
        return ScalarSynchronousObservable.create(collection);
    }

    /**
     * The key RequestIdentifier(item) matches the one fetchData looks up. Kind 0 makes each
     * request a contacts smart-list request.
     */
    @Override
    public final Observable fetchIds(Object obj) {
        WorkingList item = (WorkingList) obj;
        Intrinsics.checkNotNullParameter(item, "item");
        Observable observable = this.smartListRepository.filter(item);
        SmartListRequestFactory smartListRequestFactory = new SmartListRequestFactory(item, 0);
        return observable.map(new MapFunctionAdapter(24, smartListRequestFactory));
    }

    /**
     * Reverses convert, returning the working list a result was built from.
     */
    @Override
    public final Object toInput(Object obj) {
        WorkingListData output = (WorkingListData) obj;
        Intrinsics.checkNotNullParameter(output, "output");
        return output.workingList;
    }
}
