/*
 * Read handler that finishes a BookingSchedule from its bookings. Each booking is first stamped
 * with the schedule's serverId. Two separate passes then find the earliest startAt and the latest
 * endAt, and these become the schedule's start and end dates. With no bookings, both dates are set
 * to null. The JSON element is only null-checked and never read.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.BookingSchedule;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

import java.util.Iterator;

public final class BookingScheduleGsonAdapter implements SmartTypeAdapterFactory.ReadHandler<BookingSchedule> {
    @Override
    public final void read(JsonElement element, BookingSchedule specialOne) {
        BookingSchedule bookingSchedule = specialOne;
        Intrinsics.checkNotNullParameter(bookingSchedule, "bookingSchedule");
        Intrinsics.checkNotNullParameter(element, "element");
        // serverId must be non-null whenever there is at least one booking, or
        // checkNotNullExpressionValue throws on the first pass before any booking is stamped.
        for (Booking booking : bookingSchedule.getBookings()) {
            Number serverId = bookingSchedule.serverId;
            Intrinsics.checkNotNullExpressionValue(serverId, "id");
            booking.setBookingScheduleId(serverId.longValue());
        }
        // Earliest booking start
        Iterator<Booking> it = bookingSchedule.getBookings().iterator();
        Booking earliest;
        if (!it.hasNext()) {
            earliest = null;
        } else {
            earliest = it.next();
            if (it.hasNext()) {
                DateTime startAt = earliest.getStartAt();
                do {
                    Booking candidate = it.next();
                    DateTime candidateStartAt = candidate.getStartAt();
                    // Only a strictly earlier start replaces the current pick, so the first of
                    // equal times wins; e.g. starts 10:00, 09:00, 09:00 select the second booking.
                    if (startAt.compareTo(candidateStartAt) > 0) {
                        earliest = candidate;
                        startAt = candidateStartAt;
                    }
                } while (it.hasNext());
            }
        }
        bookingSchedule.setStartDate(earliest != null ? earliest.getStartAt() : null);
        // Latest booking end
        Iterator<Booking> it2 = bookingSchedule.getBookings().iterator();
        Booking latest;
        if (!it2.hasNext()) {
            latest = null;
        } else {
            latest = it2.next();
            if (it2.hasNext()) {
                DateTime endAt = latest.getEndAt();
                do {
                    Booking candidate = it2.next();
                    DateTime candidateEndAt = candidate.getEndAt();
                    // Mirror of the start search using < 0, so the first booking holding the
                    // latest end wins; e.g. ends 11:00, 12:00, 12:00 keep the second booking.
                    if (endAt.compareTo(candidateEndAt) < 0) {
                        latest = candidate;
                        endAt = candidateEndAt;
                    }
                } while (it2.hasNext());
            }
        }
        bookingSchedule.setEndDate(latest != null ? latest.getEndAt() : null);
    }
}
