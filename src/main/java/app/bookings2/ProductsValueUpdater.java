/*
 * A one-argument function that takes a BookingInfo and returns a copy carrying the captured
 * products value as its money value.
 */
package app.bookings2;

import app.bookings.BookingInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selratia.base.ui.bookings.edit.MoneyValue;

import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;

public final class ProductsValueUpdater extends Lambda implements Function1 {
    public final BigDecimal amount;

    public ProductsValueUpdater(BigDecimal bigDecimal) {
        super(1);
        this.amount = bigDecimal;
    }

    @Override
    public final Object invoke(Object o) {
        BookingInfo bookingInfo = (BookingInfo) o;
        Intrinsics.checkNotNullParameter(bookingInfo, "booking");

        BigDecimal amount = this.amount;
        // A null value throws here, before any copy is made.
        Intrinsics.checkNotNullExpressionValue(amount, "$productsValue");

        // Only the first field, the money value, is replaced; the nulls and the trailing 6 leave
        // the other two fields as they were.
        return BookingInfo.copy(bookingInfo, new MoneyValue(amount), null, null, 6);
    }
}
