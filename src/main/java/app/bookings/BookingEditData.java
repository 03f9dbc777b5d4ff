/*
 * Immutable value bundling what the booking editor loads for one deal: the booking, its deal, the
 * time zone and the product list. The store's observeEdit and loadEdit both emit it.
 */
package app.bookings;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.joda.time.DateTimeZone;

public final class BookingEditData {

    public final BookingInfo booking;
    public final DateTimeZone timezone;

    public final DealInfo deal;
    public final List<ProductInfo> products;

    /**
     * Every argument is rejected if null, so the fields can be dereferenced without checks; the
     * products list is stored as given.
     */
    public BookingEditData(BookingInfo booking, DealInfo deal, DateTimeZone timezone, List<ProductInfo> products) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(deal, "deal");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(products, "products");
        this.booking = booking;
        this.deal = deal;
        this.timezone = timezone;
        this.products = products;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BookingEditData)) {
            return false;
        } else {
            BookingEditData data = (BookingEditData) other;
            return Intrinsics.areEqual(this.booking, data.booking) && Intrinsics.areEqual(this.deal, data.deal) && Intrinsics.areEqual(this.timezone, data.timezone) && Intrinsics.areEqual(this.products, data.products);
        }
    }

    /**
     * Folds the four fields with multiplier 31 in the order booking, deal, timezone, products. It
     * agrees with equals because both read exactly these four fields.
     */
    public int hashCode() {
        return (((((this.booking.hashCode() * 31) + this.deal.hashCode()) * 31) + this.timezone.hashCode()) * 31) + this.products.hashCode();
    }

    public String toString() {
        return "BookingEditData(booking=" + this.booking + ", deal=" + this.deal + ", timezone=" + this.timezone + ", products=" + this.products + ")";
    }
}
