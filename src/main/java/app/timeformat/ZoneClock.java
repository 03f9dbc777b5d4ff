/*
 * Converts instants and the current moment into Joda local date-times in a fixed zone, using the
 * ISO calendar. DEFAULT reads the JVM default zone once, at class load, so later changes to the
 * default zone do not reach it.
 */
package app.timeformat;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;

public final class ZoneClock implements FormatterFactory.DateAdapter {
    public static final ZoneClock DEFAULT = new ZoneClock(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    public final DateTimeZone zone;

    public ZoneClock(DateTimeZone dateTimeZone) {
        this.zone = dateTimeZone;
    }

    public final LocalDateTime localDateTimeAt(Instant instant) {
        // With a null zone, Joda uses the default zone here, whereas localNow() throws.
        ISOChronology chronology = ISOChronology.getInstance(this.zone);
        return new DateTime(instant.getMillis(), chronology).toLocalDateTime();
    }

    public final LocalDateTime localNow() {
        DateTimeZone dateTimeZone = this.zone;
        if (dateTimeZone == null) {
            throw new NullPointerException("Zone must not be null");
        }
        return new DateTime(dateTimeZone).toLocalDateTime();
    }
}
