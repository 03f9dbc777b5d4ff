package app.bookings;

import app.collectionutil.k_2;

import java.util.List;

import org.joda.time.DateTimeZone;

/**
 * Everything the booking editor loads for one deal; all four parts are required non-null.
 */
public final class BookingEditData {

    public final BookingInfo booking;
    public final DateTimeZone timezone;

    public final DealInfo deal;
    public final List<ProductInfo> products;

    public BookingEditData(BookingInfo booking, DealInfo deal, DateTimeZone timezone, List<ProductInfo> products) {
        k_2.f(booking, "booking");
        k_2.f(deal, "deal");
        k_2.f(timezone, "timezone");
        k_2.f(products, "products");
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
            return k_2.a(this.booking, data.booking) && k_2.a(this.deal, data.deal) && k_2.a(this.timezone, data.timezone) && k_2.a(this.products, data.products);
        }
    }

    public int hashCode() {
        // Hash combines booking, deal, timezone and products in that order with factor 31,
        // matching equals.
        return (((((this.booking.hashCode() * 31) + this.deal.hashCode()) * 31) + this.timezone.hashCode()) * 31) + this.products.hashCode();
    }

    public String toString() {
        return "BookingEditData(booking=" + this.booking + ", deal=" + this.deal + ", timezone=" + this.timezone + ", products=" + this.products + ")";
    }
}
