/*
 * Contract for streaming the bookings of one deal, given its id.
 */
package app.bookings3;

import com.selratia.base.api.model.Booking;

import java.util.List;

public interface BookingListSource {
    rx.Observable<List<Booking>> loadBookings(long dealId);
}
