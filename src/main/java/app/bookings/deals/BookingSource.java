/*
 * Supplies an Observable stream of a booking's stored details.
 */
package app.bookings.deals;

import com.selratia.base.api.model.BookingDetails;
import rx.Observable;

public interface BookingSource {
   Observable<BookingDetails> observeBooking();
}
