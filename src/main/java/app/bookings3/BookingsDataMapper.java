/*
 * Builds the BookingsData emitted for a deal from the combined bookings input. For the view action
 * with at least one booking it adds a summary: the total of all booking values and, when the input
 * says orders exist, the total of the consumption values, both in the deal's currency. For the
 * pick action, or an empty list, the summary stays null and only the bookings pass through.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import bookings.BookingAction;
import bookings.BookingData;
import bookings.BookingsData;
import bookings.BookingsSummaryData;

import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CursorHelpers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BookingsDataMapper extends Lambda implements Function1 {
    public final BookingAction action;
    public final BookingsDataSourceImpl dataSource;

    public BookingsDataMapper(BookingAction bookingAction, BookingsDataSourceImpl bookingsDataSourceImpl) {
        super(1);
        this.action = bookingAction;
        this.dataSource = bookingsDataSourceImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        BookingsDataSourceImpl.BookingsWithSummaryInput bookingsWithSummaryInput = (BookingsDataSourceImpl.BookingsWithSummaryInput) obj;
        // Stays null, so it becomes the consumption total whenever hasOrders is false.
        Money money = null;
        BookingsSummaryData bookingsSummaryData = null;
        if (this.action == BookingAction.ACTION_VIEW_BOOKINGS) {
            Intrinsics.checkNotNull(bookingsWithSummaryInput);
            ArrayList bookings = bookingsWithSummaryInput.bookings;
            if (!bookings.isEmpty()) {
                BigDecimal consumptionSum;
                if (bookingsWithSummaryInput.hasOrders) {
                    ArrayList consumptionValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookings, 10));
                    Iterator iterator = bookings.iterator();
                    while (iterator.hasNext()) {
                        consumptionValues.add(((BookingData) iterator.next()).consumptionValue);
                    }
                    // Bookings without a consumption value are dropped rather than counted as
                    // zero. For consumption values 4, null and 6, the amounts summed are 4 and 6.
                    List filterNotNull = CollectionsKt.filterNotNull(consumptionValues);
                    ArrayList amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterNotNull, 10));
                    for (Money consumptionValue : (ArrayList<Money>) filterNotNull) {
                        amounts.add(consumptionValue.getAmount());
                    }
                    consumptionSum = CursorHelpers.sumDecimals(amounts);
                } else {
                    consumptionSum = null;
                }
                ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bookings, 10));
                Iterator iterator = bookings.iterator();
                while (iterator.hasNext()) {
                    // Every booking's value is read without a null check, so each booking must
                    // carry a value.
                    values.add(((BookingData) iterator.next()).value.getAmount());
                }
                BigDecimal valueSum = CursorHelpers.sumDecimals(values);
                CurrencyCode dealCurrency = bookingsWithSummaryInput.dealCurrency;
                // Only the amounts are summed, and the deal currency is attached afterwards; no
                // booking's own currency is compared. Values 10 and 15.50 give a total of 25.50 in
                // the deal currency.
                Money total = new Money(valueSum, dealCurrency);
                Money consumptionTotal = consumptionSum != null ? new Money(consumptionSum, dealCurrency) : money;
                bookingsSummaryData = new BookingsSummaryData(total, consumptionTotal);
            }
        }

        return new BookingsData(bookingsSummaryData, bookingsWithSummaryInput.bookings);
    }
}
