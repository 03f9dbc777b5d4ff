/*
 * Immutable booking value with its start and end times, plus a mask-driven copy helper that
 * changes some fields while keeping the others.
 */
package app.bookings;

import com.selratia.base.ui.bookings.edit.MoneyValue;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * A booking's value and time range; value may be null at construction.
 */
public final class BookingInfo {

    /**
     * Nullable; hashCode guards only this field against null.
     */
    public final MoneyValue value;
    public final DateTime startTime;
    public final DateTime endTime;

    public BookingInfo(MoneyValue value, DateTime startTime, DateTime endTime) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Each set mask bit keeps the booking's own field and ignores the matching argument: 1 is
     * value, 2 is startTime, 4 is endTime. For example, mask 5 keeps value and endTime and takes
     * startTime from the argument; mask 0 uses all three arguments.
     */
    public static BookingInfo copy(
        BookingInfo booking,
        MoneyValue value,
        DateTime startTime,
        DateTime endTime,
        int mask) {

        if ((mask & 1) != 0) {
            value = booking.value;
        }
        if ((mask & 2) != 0) {
            startTime = booking.startTime;
        }
        if ((mask & 4) != 0) {
            endTime = booking.endTime;
        }

        // Unlike the constructor, this check rejects a null value, so copying a booking whose
        // value is null with bit 1 set fails here.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        return new BookingInfo(value, startTime, endTime);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BookingInfo)) {
            return false;
        } else {
            BookingInfo info = (BookingInfo) other;
            return Intrinsics.areEqual(this.value, info.value) && Intrinsics.areEqual(this.startTime, info.startTime) && Intrinsics.areEqual(this.endTime, info.endTime);
        }
    }

    public int hashCode() {
        return ((((this.value == null ? 0 : this.value.hashCode()) * 31) + this.startTime.hashCode()) * 31) + this.endTime.hashCode();
    }

    public String toString() {
        return "BookingInfo(value=" + this.value + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
