/*
 * Serializable timestamp holder with full ISO date-time formatters. Neither formatter is pinned to
 * a zone, so where text carries no offset, the JVM's default zone applies.
 */
package time.values;

import java.io.Serializable;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class LocalDateValue implements Serializable {
    public long timestamp;

    public static final DateTimeFormatter DATE_PARSER = ISODateTimeFormat.dateTimeParser();
    public static final DateTimeFormatter DATE_PRINTER = ISODateTimeFormat.dateTimeNoMillis();
}
