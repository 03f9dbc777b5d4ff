/*
 * Serializable value type wrapping one long epoch timestamp. equals and hashCode depend only on
 * that value. The shared ISO formatters convert it to and from text.
 */
package time.values;

import java.io.Serializable;
import java.util.Arrays;

import com.google.common.base.MoreObjects;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class TimestampValue implements Serializable {

    public long timestamp;

    /**
     * The no-argument constructor leaves timestamp at 0.
     */
    public TimestampValue() {
    }

    public TimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || TimestampValue.class != o.getClass()) {
            return false;
        } else {
            final TimestampValue that = (TimestampValue) o;
            // Equal exactly when both timestamps are the same long.
            return !(this.timestamp != that.timestamp);
        }
    }

    @Override
    public final int hashCode() {
        // Boxes the value and hashes a one-element array, which gives 31 plus Long.hashCode. A
        // timestamp of 5 hashes to 36.
        return Arrays.hashCode(new Object[]{timestamp});
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("timestamp", this.timestamp).toString();
    }

    /**
     * Accepts any ISO date-time with or without an offset. Printing then normalises the output to
     * UTC with milliseconds and a Z suffix.
     */
    public static final DateTimeFormatter DATE_PARSER = ISODateTimeFormat.dateTimeParser();
    /**
     * The printer is derived from ISODateTimeFormat.dateTime() via m(), unlike the parser, which is used as is.
     */
    public static final DateTimeFormatter DATE_PRINTER = ISODateTimeFormat.dateTime().withZoneUTC();
}
