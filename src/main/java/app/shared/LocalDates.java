/*
 * Converts an instant to the calendar date it falls on in a given time zone, with a variant that
 * assigns an instant at exactly zone midnight to the previous day.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.base.BaseDateTime;

public final class LocalDates {
    public static final LocalDates INSTANCE = new LocalDates();

    public static final LocalDate toLocalDate(DateTime dateTime, DateTimeZone dateTimeZone) {
        Intrinsics.checkNotNullParameter(dateTime, "date");
        Intrinsics.checkNotNullParameter(dateTimeZone, "timezone");
        INSTANCE.getClass();
        // The instant is re-expressed in the zone before its date is taken.
        return dateTime.withZone(dateTimeZone).toLocalDate();
    }

    // When the zoned field reads zero at this instant, the date counts as the day before.
    public static final LocalDate toLocalDateWithDstFix(DateTime dateTime, DateTimeZone dateTimeZone) {
        Intrinsics.checkNotNullParameter(dateTime, "date");
        Intrinsics.checkNotNullParameter(dateTimeZone, "timezone");
        INSTANCE.getClass();
        LocalDate localDate = dateTime.withZone(dateTimeZone).toLocalDate();
        BaseDateTime zoned = dateTime.withZone(dateTimeZone);
        // Example: an instant at 00:00:00.000 in the zone has millisOfDay 0 and moves back one
        // day, while 00:00:00.001 keeps its date.
        if (zoned.getChronology().millisOfDay().get(zoned.getMillis()) == 0) {
            localDate = localDate.minusDays(1);
        }
        return localDate;
    }
}
