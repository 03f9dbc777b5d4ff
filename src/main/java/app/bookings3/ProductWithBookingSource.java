package app.bookings3;

import rx.Observable;

import java.util.List;

/**
 * Supplies the products of one deal that have a booking.
 */
public interface ProductWithBookingSource {
    Observable<List<ProductWithBooking>> loadProductsWithBooking(long dealId);
}
