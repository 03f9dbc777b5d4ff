package app.bookings2;

import app.bookings.BookingInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Replaces the third booking field with a day derived from the picked date, stored as UTC.
 */
public final class BookingStartDateUpdater extends Lambda implements Function1 {
    public final LocalDate date;
    public final Pair<DateTime, DateTimeZone> timezone;

    public BookingStartDateUpdater(LocalDate date, Pair<DateTime, ? extends DateTimeZone> pair) {
        super(1);
        this.date = date;
        this.timezone = (Pair<DateTime, DateTimeZone>) pair;
    }

    @Override
    public final Object invoke(Object o) {
        BookingInfo bookingInfo = (BookingInfo) o;
        Intrinsics.checkNotNullParameter(bookingInfo, "booking");

        // Only the zone half of the pair is used.
        DateTimeZone timezoneDate = this.timezone.getSecond();
        LocalDate selectedDate = this.date;
        Intrinsics.checkNotNullParameter(selectedDate, "date");
        Intrinsics.checkNotNullParameter(timezoneDate, "timezone");
        // The picked date is shifted by one day before the zone is applied, so the stored day is not
        // always the picked day.
        LocalDate shiftedDate = selectedDate.plusDays(1);

        // copy of the booking with only its third field replaced
        return BookingInfo.copy(bookingInfo, null, null, shiftedDate.toDateTimeAtStartOfDay(timezoneDate).withZone(DateTimeZone.UTC), 3);
    }
}
