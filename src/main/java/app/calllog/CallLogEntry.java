/*
 * Holds one immutable row of the Android call log, read through its date, duration, number and
 * type columns. It derives the call's end time and the outgoing and missed checks from those
 * values, and its equality, hashing and toString cover all four fields.
 */
package app.calllog;

import kotlin.jvm.internal.Intrinsics;
import android.provider.CallLog;

import org.chalup.microorm.annotations.Column;
import org.joda.time.Duration;
import org.joda.time.Instant;

public final class CallLogEntry {

    @Column("date")
    private final long date;

    @Column("duration")
    private final Long duration;

    @Column("number")
    private final String number;

    @Column("type")
    private final Integer type;

    public CallLogEntry(long date, Long duration, String number, Integer type) {
        this.date = date;
        this.duration = duration;
        this.number = number;
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public Long getDuration() {
        return duration;
    }

    /**
     * Adds the duration, read as whole seconds, to the start date in milliseconds, so date
     * 1,000,000 and duration 30 end at 1,030,000 ms. A null duration gives null, and
     * CallStateHandler then stops without syncing.
     */
    public Instant getEndTime() {
        return duration != null ? new Instant(date).withDurationAdded(Duration.standardSeconds(duration.longValue()), 1) : null;
    }

    public String getNumber() {
        return number;
    }

    public Integer getType() {
        return type;
    }

    /**
     * True for any type other than CallLog.Calls.OUTGOING_TYPE, including a null type.
     */
    public boolean isNotOutgoing() {
        return type == null || type.intValue() != CallLog.Calls.OUTGOING_TYPE;
    }

    /**
     * Unlike isNotOutgoing, a null type counts as not missed.
     */
    public boolean isMissed() {
        return type != null && type.intValue() == CallLog.Calls.MISSED_TYPE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof CallLogEntry)) { return false; }

        final CallLogEntry that = (CallLogEntry) o;

        if (date != that.date) { return false; }
        if (!Intrinsics.areEqual(duration, that.duration)) { return false; }
        if (!Intrinsics.areEqual(number, that.number)) { return false; }
        if (!Intrinsics.areEqual(type, that.type)) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the four fields that equals compares, with 0 for
        // null values, so equal entries hash alike.
        int result = Long.hashCode(date);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        // The epoch-millisecond date is printed as an ISO date-time string.
        helper.add("date", org.joda.time.format.ISODateTimeFormat.dateTime().print(date));
        helper.add("duration", duration);
        helper.add("phoneNumber", number);
        helper.add("type", type);
        return helper.toString();
    }
}
