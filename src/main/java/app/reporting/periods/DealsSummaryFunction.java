/*
 * Turns a list of won booking fulfillments into the two strings of a summary header: the formatted
 * total of every fulfillment value and a pluralized count of distinct deals. invoke first sums all
 * values, then keeps one fulfillment per deal id so that the count reflects deals, not
 * fulfillments. The sum is tagged with the cached currency code and formatted through the money
 * formatter in FeedDependencies.
 */
package app.reporting.periods;

import kotlin.collections.CollectionsKt;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.R;
import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DealsSummaryFunction extends Lambda implements Function1 {
    public final FeedDependencies dependencies;

    public DealsSummaryFunction(FeedDependencies feedDependencies) {
        super(1);
        this.dependencies = feedDependencies;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null List of BookingFulfillment; null fails the check below
        // and any other element type fails the cast in the loop.
        List wonFulfillments = (List) obj;
        Intrinsics.checkNotNull(wonFulfillments);
        Iterable fulfillmentItems = (Iterable) wonFulfillments;
        // Presized to the list's size; the default of 10 applies only to iterables whose size is
        // unknown.
        ArrayList fulfillmentValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(fulfillmentItems, 10));
        for (BookingFulfillment bookingFulfillment : (Iterable<BookingFulfillment>) fulfillmentItems) {
            fulfillmentValues.add(bookingFulfillment.getValue());
        }
        // The sum covers every fulfillment, while the count below is per deal: three fulfillments
        // of 100, 50 and 25 on deals A, A and B give a total of 175 and a count of 2.
        BigDecimal sumDecimals = CursorHelpers.sumDecimals(fulfillmentValues);
        // keeps the first fulfillment of each deal
        HashSet seenDealIds = new HashSet();
        ArrayList firstPerDeal = new ArrayList();
        for (Object next : fulfillmentItems) {
            // HashSet.add returns false for a deal id already seen, so only the first occurrence
            // in list order is kept; a null deal id is kept once like any other id.
            if (seenDealIds.add(((BookingFulfillment) next).getDealId())) {
                firstPerDeal.add(next);
            }
        }
        int size = firstPerDeal.size();
        Resources resources = this.dependencies.context.getResources();
        Object[] formatArgs = {Integer.valueOf(size)};
        // The deal count both picks the plural form and fills the single format argument, so the
        // phrase can show the number.
        String countText = resources.getQuantityString(R.plurals.won_deals_summary, size, formatArgs);
        Intrinsics.checkNotNullExpressionValue(countText, "getQuantityString(...)");
        HashMap cachedCodes = CurrencyCode.instances;
        // The currency is read from the cached code at call time, not from any fulfillment.
        Money money = new Money(sumDecimals, CurrencyCode.Factory.of(CachedValues.currencyCode.get()));
        // The formatted amount goes into text and the count phrase into plural, matching the
        // SummaryText constructor order.
        return new SummaryHeader.SummaryText(this.dependencies.moneyFormatter.formatAmount(money), countText);
    }
}
