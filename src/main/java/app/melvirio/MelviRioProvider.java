/*
 * Builds a deal summary locally from deal values instead of calling a remote endpoint. Each
 * emission of the values stream is reduced to a count, a sum and a rounded average. The actionable
 * items of all entries are merged into one summary, and the result is wrapped as SourcedData with
 * an unknown API response.
 */
package app.melvirio;

import app.hilt.CallbackAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.hybrid2.ActionableItems;
import app.hybrid2.ApiResponse;
import app.hybrid2.CentersRequest;
import app.hybrid2.DataWithActionableItems;
import app.hybrid2.RemoteSource;
import app.hybrid2.RequestListConverter;
import app.hybrid2.SourcedData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class MelviRioProvider implements RemoteSource<DealSmartListRawSummaryData> {
	public final DealValuesSource dealValuesSource;

	public MelviRioProvider(DealValuesSource dealValuesSource) {
		this.dealValuesSource = dealValuesSource;
	}

	@Override
	public final Observable<SourcedData<DealSmartListRawSummaryData>> fetch(CentersRequest centersRequest) {
		Intrinsics.checkNotNullParameter(centersRequest, "request");
		// Each new values emission recomputes the whole summary.
		Observable dealValues = this.dealValuesSource.getDealValues(centersRequest);

		final class SummaryCalculator extends Lambda implements Function1 {
			SummaryCalculator() {
				super(1);
			}

			@Override
			public final Object invoke(Object obj) {
				List list = (List) obj;
				ApiResponse.UnknownApiResponse unknownApiResponse = ApiResponse.UnknownApiResponse.INSTANCE;
				Intrinsics.checkNotNull(list);
				Iterable iterable = (Iterable) list;
				int valuesSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
				ArrayList values = new ArrayList<>(valuesSize);
				for (DataWithActionableItems dataWithActionableItems : (Iterable<DataWithActionableItems>) iterable) {
					// Each entry's data is cast to BigDecimal, so a value of another type throws
					// here.
					values.add((BigDecimal) dataWithActionableItems.data);
				}
				int size = values.size();
				// The sum starts at zero, so an empty list gives a total of 0.
				BigDecimal bigDecimal = BigDecimal.ZERO;
				for (BigDecimal value : (ArrayList<BigDecimal>) values) {
					Intrinsics.checkNotNull(bigDecimal);
					bigDecimal = bigDecimal.add(value);
					Intrinsics.checkNotNullExpressionValue(bigDecimal, "add(...)");
				}
				Intrinsics.checkNotNull(bigDecimal);
				BigDecimal bigDecimal2;
				// The average is sum divided by count, rounded HALF_UP at the sum's scale. For
				// example, 10.00 plus 20.01 is 30.01, divided by 2 is 15.005, which becomes 15.01.
				// Checking the size first avoids dividing by zero, and an empty list gives an
				// average of 0.
				if (size > 0) {
					bigDecimal2 = bigDecimal.divide(BigDecimal.valueOf(size, 0), RoundingMode.HALF_UP);
				} else {
					bigDecimal2 = BigDecimal.ZERO;
				}
				Intrinsics.checkNotNull(bigDecimal2);
				DealSmartListRawSummaryData dealSmartListRawSummaryData =
						new DealSmartListRawSummaryData(size, bigDecimal, bigDecimal2);
				MelviRioProvider.this.getClass();
				int itemsSize = CollectionsKt.collectionSizeOrDefault(iterable, 10);
				ArrayList actionableItemsList = new ArrayList<>(itemsSize);
				for (DataWithActionableItems dataWithActionableItem : (Iterable<DataWithActionableItems>) iterable) {
					actionableItemsList.add(dataWithActionableItem.actionableItems);
				}
				// The item lists are flattened in input order, then reduced by buildSummary.
				ActionableItems buildSummary = RequestListConverter.buildSummary((ArrayList) CollectionsKt.flatten(actionableItemsList));
				// The response status is always UnknownApiResponse here.
				return new SourcedData<>(unknownApiResponse, dealSmartListRawSummaryData, buildSummary);
			}
		}

		SummaryCalculator calculator = new SummaryCalculator();
		return dealValues.map(new CallbackAdapter(18, calculator));
	}
}
