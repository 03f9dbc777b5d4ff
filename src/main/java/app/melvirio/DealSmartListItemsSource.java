/*
 * Adapts working lists for ListCombiner. fetchIds turns a list's filtered ids into smart-list
 * requests. convert gives a placeholder row. fetchData rebuilds rows from loaded summaries
 * whenever the currency emits. toInput maps a row back to its WorkingList, which lets the combiner
 * pair outputs with inputs.
 */
package app.melvirio;

import app.hilt.CallbackAdapter;

import app.error.AppUtils;

import kotlin.collections.EmptyList;

import com.selratia.base.api.model.WorkingList;
import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.functions.Function1;

import app.hybrid2.ActionableItems;
import app.hybrid2.HybridCenterDataLoading;
import app.hybrid2.ListCombiner;
import app.hybrid2.LoadingStatesKt;
import app.hybrid2.OperationProvider;
import app.hybrid2.RequestIdentifier;
import app.hybrid2.SourcedData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

import smartlist.loader.SmartListRequestFactory;

import app.ixtabex.state.StatsState;
import app.ixtabex.state.WorkingListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DealSmartListItemsSource implements ListCombiner.Adapter2 {
	public final CurrencySource currencySource;
	/**
	 * Supplies the id stream that fetchIds filters by working list.
	 */
	public final OperationProvider itemsRepository;

	public DealSmartListItemsSource(OperationProvider operationProvider, CurrencySource currencySource) {
		this.itemsRepository = operationProvider;
		this.currencySource = currencySource;
	}

	@Override
	public final Object convert(Object obj) {
		WorkingList workingList = (WorkingList) obj;
		Intrinsics.checkNotNullParameter(workingList, "item");
		// The placeholder has stats Available with a null value and no badges, until fetchData
		// yields real rows.
		return new WorkingListData(workingList, new StatsState.Available(null), EmptyList.INSTANCE);
	}

	@Override
	public final Object toInput(Object obj) {
		WorkingListData workingListData = (WorkingListData) obj;
		Intrinsics.checkNotNullParameter(workingListData, "output");
		// Reverses convert: toInput(convert(list)) returns the same WorkingList instance.
		return workingListData.workingList;
	}

	@Override
	public final Observable fetchData(List list, Map map) {
		Intrinsics.checkNotNullParameter(list, "items");
		Intrinsics.checkNotNullParameter(map, "data");
		Observable currency = this.currencySource.observeCurrency();
		ItemsWithSummaryMapper itemsWithSummaryMapper = new ItemsWithSummaryMapper(list, map);
		// items and data are fixed when this is called, so each new currency only re-runs the
		// mapper over the same snapshot and re-emits it with amounts in that currency.
		return currency.map(new CallbackAdapter(19, itemsWithSummaryMapper));
	}

	@Override
	public final Observable fetchIds(Object obj) {
		WorkingList workingList = (WorkingList) obj;
		Intrinsics.checkNotNullParameter(workingList, "item");
		Observable ids = this.itemsRepository.filter(workingList);
		SmartListRequestFactory requestFactory = new SmartListRequestFactory(workingList, 1);
		// Each id emission is mapped into requests scoped to this working list.
		return ids.map(new CallbackAdapter(20, requestFactory));
	}

	/**
	 * Builds the rows for one currency value and keeps the order of items.
	 */
	public static final class ItemsWithSummaryMapper extends Lambda implements Function1 {
		public final List<WorkingList> items;
		public final Map<RequestIdentifier, HybridCenterDataLoading<DealSmartListRawSummaryData>> data;

		public ItemsWithSummaryMapper(List<WorkingList> list, Map<RequestIdentifier, HybridCenterDataLoading<DealSmartListRawSummaryData>> map) {
			super(1);
			this.items = list;
			this.data = map;
		}

		@Override
		public final Object invoke(Object obj) {
			CurrencyCode currencyCode = (CurrencyCode) obj;
			Iterable iterable = (Iterable) items;
			ArrayList workingListsData = new ArrayList<>();

			for (WorkingList workingList : (Iterable<WorkingList>) iterable) {
				// The lookup depends on RequestIdentifier equality, so the key built here must
				// match the keys the loader used in data.
				RequestIdentifier requestIdentifier = new RequestIdentifier(workingList);
				HybridCenterDataLoading hybridCenterDataLoading = data.get(requestIdentifier);
				WorkingListData workingListData;
				if (hybridCenterDataLoading != null) {
					// The loading state is turned into display stats, and SummaryToIxtaBexMapper
					// prices the summary in the current currency.
					StatsState statsState = LoadingStatesKt.toIxtaBexState(hybridCenterDataLoading,
							new SummaryToIxtaBexMapper(currencyCode)
					);
					SourcedData sourcedData = hybridCenterDataLoading.data;
					ActionableItems actionableItems;
					List badgeList;
					// Badge counts come from actionable items only when loaded data exists.
					// Otherwise the row gets an empty badge list.
					if (sourcedData != null && (actionableItems = sourcedData.actionableItems) != null) {
						badgeList = AppUtils.badgeCounts(actionableItems);
					} else {
						badgeList = EmptyList.INSTANCE;
					}
					workingListData = new WorkingListData(workingList, statsState, badgeList);
				} else {
					workingListData = null;
				}

				// Lists with no entry in data are dropped, so the result can be shorter than
				// items. For items A, B and C with data only for A and C, the result is [A, C].
				if (workingListData != null) {
					workingListsData.add(workingListData);
				}
			}

			return workingListsData;
		}
	}
}
