/*
 * Contract for a stream of booking fulfillment lists, implemented by ProductListProvider.
 */
package app.bookings.deals;

import com.selratia.base.api.model.BookingFulfillment;

import rx.Observable;

import java.util.List;

public interface ProductListSource {
    Observable<List<BookingFulfillment>> getProducts();
}
