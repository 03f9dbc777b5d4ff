package app.bookings.deals;

import com.selratia.base.api.model.Booking;
import rx.Observable;

/**
 * Source of the current booking as a stream.
 */
public interface BookingSource {
   Observable<Booking> observeBooking();
}
