/*
 * Serializable timestamp holder with date-only ISO formatters pinned to UTC. Parsing reads
 * yyyy-MM-dd text, and printing writes it back in UTC.
 */
package time.values;

import java.io.Serializable;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateValue implements Serializable {
    public long timestamp;

    /**
     * Pinning to UTC makes a parsed date land on UTC midnight whatever the JVM's default zone is.
     */
    public static final DateTimeFormatter DATE_PARSER = ISODateTimeFormat.dateParser().withZoneUTC();
    public static final DateTimeFormatter DATE_PRINTER = ISODateTimeFormat.date().withZoneUTC();
}
