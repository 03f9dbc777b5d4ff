/*
 * Represents one booking: a money value, a start and end time, the schedule it belongs to and an
 * optional external client id. It is stored under the Column names and read under the
 * SerializedName keys. Every field is fixed at construction except bookingScheduleId, which
 * setBookingScheduleId can change later. equals and hashCode cover all seven fields, so two
 * bookings that differ only in local id are not equal. toContentValues goes through the shared
 * ModelRegistry adapters.
 */
package com.selratia.base.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.ContentValues;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.gson.GsonFieldMarker;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;

public final class Booking implements Entity {
    public Booking(long _id, long serverId, BigDecimal value, DateTime start, DateTime end, long bookingScheduleId, Long externalClientId) {
        // Each of these checks throws at once if its argument is null; externalClientId is the
        // only reference argument that may be null.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(start, "startAt");
        Intrinsics.checkNotNullParameter(end, "endAt");
        this._id = _id;
        this.serverId = serverId;
        this.value = value;
        this.start = start;
        this.end = end;
        this.bookingScheduleId = bookingScheduleId;
        this.externalClientIdField = externalClientId;
    }

    // Default-arguments constructor: bit 0x40 of the mask leaves externalClientId unset (null).
    public Booking(long _id, long serverId, BigDecimal value, DateTime start, DateTime end, long bookingScheduleId, Long externalClientId, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x40 is tested. A mask of 0x41 still drops externalClientId, while a mask of
        // 0x01 keeps it.
        this(_id, serverId, value, start, end, bookingScheduleId, (mask & 0x40) != 0 ? null : externalClientId);
    }

    @Column(readonly = true, value = "_id")
    private final long _id;
    @Column("id")
    @SerializedName("id")
    private final long serverId;
    @Column("value")
    @SerializedName("value")
    private final BigDecimal value;
    @Column("start_at")
    @SerializedName("start_at")
    private final DateTime start;
    @Column("end_at")
    @SerializedName("end_at")
    private final DateTime end;
    /**
     * Its column name is the same foreign key that BookingSchedule.Table.BookingsRelation uses to
     * tie bookings to a schedule. setBookingScheduleId is the only way to change it after
     * construction.
     */
    @Column("booking_schedule_id")
    private long bookingScheduleId;
    @GsonFieldMarker
    @SerializedName("external_client_id")
    private final Long externalClientIdField;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Booking)) {
            return false;
        }
        final Booking booking = (Booking) obj;
        // Fields are compared in declaration order, and the first difference ends the check.
        if (_id != booking._id) {
            return false;
        }
        if (serverId != booking.serverId) {
            return false;
        }
        if (!Intrinsics.areEqual(value, booking.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(start, booking.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(end, booking.end)) {
            return false;
        }
        if (bookingScheduleId != booking.bookingScheduleId) {
            return false;
        }
        if (!Intrinsics.areEqual(externalClientIdField, booking.externalClientIdField)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // A 31-multiplier fold over the same fields that equals compares. Example: with _id 1 and
        // serverId 2, the first steps give 1*31+2 = 33 before value's hash is folded in.
        result = Long.hashCode(_id);
        result = result * 31;
        result = result + Long.hashCode(serverId);
        result = result * 31;
        result = result + value.hashCode();
        result = result * 31;
        result = result + start.hashCode();
        result = result * 31;
        result = result + end.hashCode();
        result = result * 31;
        result = result + Long.hashCode(bookingScheduleId);
        result = result * 31;
        // A null externalClientIdField contributes 0.
        result = result + (externalClientIdField == null ? 0 : externalClientIdField.hashCode());
        return result;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = ModelRegistry.adapters.toContentValues(this);
        // Throws if the adapters return null, so callers always receive a non-null ContentValues.
        Intrinsics.checkNotNullExpressionValue(values, "toContentValues(...)");
        return values;
    }

    @Override
    public final long getId() {
        // Unlike BaseModel.getId, this cannot throw, because serverId is a primitive here.
        return serverId;
    }

    public final long getLocalId()  {
        // Row id read from "_id"; it is separate from the server id that getId returns.
        return _id;
    }

    public final BigDecimal getValue()  {
        return value;
    }

    public final DateTime getStartAt()  {
        return start;
    }

    public final DateTime getEndAt()  {
        return end;
    }

    public final void setBookingScheduleId(long id) {
        bookingScheduleId = id;
    }

    @Override
    public final Long getExternalClientId() {
        return externalClientIdField;
    }

    @Override
    public final String toString() {
        return "Booking(_id=" + _id + ", serverId=" + serverId + ", value=" + value + ", startAt=" + start + ", endAt=" + end + ", bookingScheduleId=" + bookingScheduleId + ", externalClientIdField=" + externalClientIdField + ')';
    }

}
