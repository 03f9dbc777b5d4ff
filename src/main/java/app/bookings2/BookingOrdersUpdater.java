/*
 * A no-argument callback that publishes the captured booking and product list through the
 * presenter when it is run. Nothing is published until invoke is called, and each call publishes
 * again.
 */
package app.bookings2;

import app.bookings.BookingInfo;
import app.bookings.ProductInfo;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class BookingOrdersUpdater extends Lambda implements Function0 {
    public final BookingEditPresenter presenter;
    public final BookingInfo booking;
    public final List<ProductInfo> products;

    public BookingOrdersUpdater(BookingEditPresenter presenter, BookingInfo bookingInfo, List<ProductInfo> list) {
        super(0);
        this.presenter = presenter;
        this.booking = bookingInfo;
        this.products = list;
    }

    @Override
    public final Object invoke() {
        presenter.publishBooking(booking, products);

        return Unit.INSTANCE;
    }
}
