/*
 * Serializable holder of a nullable Long timestamp. equals and hashCode are null-aware, and a
 * shared formatter renders second-precision UTC text.
 */
package time.values;

import com.selratia.base.util.SimpleDateTimeFormatter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.google.common.base.MoreObjects;

public final class UtcTimestamp implements Serializable {

    public Long timestamp;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || UtcTimestamp.class != o.getClass()) {
            return false;
        } else {
            final UtcTimestamp that = (UtcTimestamp) o;
            // Two instances with null timestamps are equal, and a null never equals a set value.
            return this.timestamp != null ? this.timestamp.equals(that.timestamp) : that.timestamp == null;
        }
    }

    @Override
    public final int hashCode() {
        // A null timestamp hashes to 0, which is consistent with the null-aware equals above.
        return this.timestamp != null ? this.timestamp.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("timestamp", this.timestamp).toString();
    }

    /**
     * Built once in the static block below and shared by every caller.
     */
    public static final SimpleDateTimeFormatter UTC_FORMAT;

    static {
        // The pattern has second precision and a literal Z suffix. Locale.US keeps the digits and
        // text independent of the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this line the literal Z would be printed beside local-zone times.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        UTC_FORMAT = new SimpleDateTimeFormatter(format);
    }
}
