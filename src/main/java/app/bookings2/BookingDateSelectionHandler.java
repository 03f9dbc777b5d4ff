/*
 * A one-argument callback for a picked LocalDate. It builds a BookingDateUpdater from that date
 * and the stored pair, then hands it to the presenter's updateBooking. It returns Unit, so the
 * result carries no value.
 */
package app.bookings2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class BookingDateSelectionHandler extends Lambda implements Function1 {
    public final BookingEditPresenter presenter;
    public final Pair<DateTime, DateTimeZone> timezone;

    public BookingDateSelectionHandler(BookingEditPresenter bookingEditPresenter, Pair<DateTime, ? extends DateTimeZone> pair) {
        super(1);
        this.presenter = bookingEditPresenter;
        this.timezone = (Pair<DateTime, DateTimeZone>) pair;
    }

    @Override
    public final Object invoke(Object o) {
        LocalDate date = (LocalDate) o;
        Intrinsics.checkNotNullParameter(date, "date");

        // The updater reads only the pair's second element, the zone; the DateTime half is not
        // used there.
        BookingDateUpdater updater = new BookingDateUpdater(date, timezone);
        BookingEditPresenter.updateBooking(presenter, updater);

        return Unit.INSTANCE;
    }
}
