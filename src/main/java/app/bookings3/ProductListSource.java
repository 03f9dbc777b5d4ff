/*
 * Contract for observing the BookingFulfillment list of a deal.
 */
package app.bookings3;

import rx.Observable;
import com.selratia.base.api.model.BookingFulfillment;

import java.util.List;

public interface ProductListSource {
    Observable<List<BookingFulfillment>> loadProducts(long dealId);
}
