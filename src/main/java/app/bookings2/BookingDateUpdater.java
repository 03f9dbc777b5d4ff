/*
 * A one-argument function that sets a booking's date-time to the start of a chosen day. The day is
 * placed at midnight in the zone taken from the pair, then re-expressed in UTC before the copy is
 * made.
 */
package app.bookings2;

import app.bookings.BookingInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class BookingDateUpdater extends Lambda implements Function1 {
    public final LocalDate date;
    public final Pair<DateTime, DateTimeZone> timezone;

    public BookingDateUpdater(LocalDate localDate, Pair<DateTime, ? extends DateTimeZone> pair) {
        super(1);
        this.date = localDate;
        this.timezone = (Pair<DateTime, DateTimeZone>) pair;
    }

    @Override
    public final Object invoke(Object o) {
        BookingInfo booking = (BookingInfo) o;
        Intrinsics.checkNotNullParameter(booking, "booking");

        // The zone comes from the pair's second element; the first element is not read.
        DateTimeZone timezoneDate = this.timezone.getSecond();
        LocalDate date = this.date;
        Intrinsics.checkNotNullParameter(date, "date");
        // Example: in a zone five hours behind UTC, midnight of the picked day becomes 05:00 UTC
        // on that same day, while in a zone ahead of UTC it lands on the previous UTC day.
        Intrinsics.checkNotNullParameter(timezoneDate, "timezone");

        // copy of the booking with only its second field replaced
        return BookingInfo.copy(booking, null, date.toDateTimeAtStartOfDay(timezoneDate).withZone(DateTimeZone.UTC), null, 5);
    }
}
