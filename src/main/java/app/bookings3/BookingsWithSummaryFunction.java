/*
 * Merges the five latest values of the bookings pipeline into one BookingsWithSummaryInput. The
 * result is built only from the currency, the bookings and the product-name map.
 */
package app.bookings3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function5;
import com.selratia.base.api.model.Booking;
import com.selratia.base.util.CurrencyCode;

import org.joda.time.DateTimeZone;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BookingsWithSummaryFunction extends Lambda<BookingsDataSourceImpl.BookingsWithSummaryInput> implements Function5<CurrencyCode, List<? extends Booking>, Map<Long, ? extends BigDecimal>, Map<Long, ? extends List<? extends String>>, DateTimeZone, BookingsDataSourceImpl.BookingsWithSummaryInput> {
    public static final BookingsWithSummaryFunction INSTANCE = new BookingsWithSummaryFunction(5);

    public BookingsWithSummaryFunction(int arity) {
        super(arity);
    }

    @Override
    public final BookingsDataSourceImpl.BookingsWithSummaryInput invoke(CurrencyCode currency, List<? extends Booking> bookings, Map<Long, ? extends BigDecimal> totals, Map<Long, ? extends List<? extends String>> productNames, DateTimeZone timeZone) {
        // hasOrders is true only for a non-null, non-empty product-name map. A null or empty map
        // gives false, and a map holding one booking gives true. The bookings list must be an
        // ArrayList, or the cast throws.
        return new BookingsDataSourceImpl.BookingsWithSummaryInput((ArrayList) bookings, currency, productNames != null && productNames.isEmpty() ^ true);
    }
}
