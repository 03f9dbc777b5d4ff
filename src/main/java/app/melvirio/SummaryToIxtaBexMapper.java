/*
 * Turns a loaded deal summary into deal stats for display. The total and the average are wrapped
 * as Money in a currency fixed when the mapper is built.
 */
package app.melvirio;

import com.selratia.base.ui.ixtabex.IxtaBexStats;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.functions.Function1;
import app.hybrid2.SourcedData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class SummaryToIxtaBexMapper extends Lambda implements Function1 {
	public final CurrencyCode currency;

	public SummaryToIxtaBexMapper(CurrencyCode currencyCode) {
		super(1);
		this.currency = currencyCode;
	}

	@Override
	public final Object invoke(Object obj) {
		SourcedData sourcedData = (SourcedData) obj;
		Intrinsics.checkNotNullParameter(sourcedData, "it");
		// The payload is cast to DealSmartListRawSummaryData, so any other payload type throws
		// here.
		DealSmartListRawSummaryData dealSmartListRawSummaryData = (DealSmartListRawSummaryData) sourcedData.payload;
		int count = dealSmartListRawSummaryData.getTotalCount();
		CurrencyCode currencyCode = this.currency;
		Intrinsics.checkNotNullExpressionValue(currencyCode, "$currency");
		BigDecimal bigDecimal = dealSmartListRawSummaryData.getTotalValue();
		// Money rejects null amounts, so a summary with a null total or average fails at this
		// point.
		Money money = new Money(bigDecimal, currencyCode);
		BigDecimal bigDecimal2 = dealSmartListRawSummaryData.getAverageValue();
		Money money2 = new Money(bigDecimal2, currencyCode);
		// The argument order is count, total, average.
		return new IxtaBexStats.DealsStats(count, money, money2);
	}
}
