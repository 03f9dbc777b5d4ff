/*
 * Calendar event notification whose timestamps are corrected for all-day events before use. toZone
 * reinterprets an all-day time's UTC fields in the device's default zone, getHappenedAt applies
 * that correction, and isActive uses both the raw and the zoned times. It never appears in the
 * notification center.
 */
package notifications.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import com.selratia.base.notifications.NotificationVisitor;
import com.google.common.base.Optional;

import org.chalup.microorm.annotations.Column;

public class CalendarEventNotification extends BaseNotification {
    @Column("_id")
    public long id;

    @Column("name")
    public String name;

    @Column("all_day")
    private boolean allDay;

    @Column("location")
    public String location;

    @Column("start_at")
    public DateTime startAt;

    @Column("reminder_offset")
    public Integer reminderOffset;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitMail(this);
    }

    @Override
    public final DateTime getHappenedAt() {
        return toZone(super.getHappenedAt());
    }

    @Override
    public final boolean isActive() {
        final DateTime baseDate = super.getHappenedAt();
        final DateTime date = toZone(baseDate);
        // Active only when the raw happenedAt equals startAt minus reminderOffset minutes and the
        // zoned time is now or past. With a null offset, getInstantMillis(null) returns the
        // current time instead.
        final Optional<DateTime> reminderDateOptional = reminderOffset != null ?
                Optional.of(startAt.minusMinutes(reminderOffset)) : Optional.<DateTime>absent();
        final long millis = DateTimeUtils.getInstantMillis(reminderDateOptional.orNull());
        return baseDate.getMillis() == millis && (date.isBeforeNow() || date.getMillis() == System.currentTimeMillis());
    }

    @Override
    public final boolean isShownInCenter() {
        return false;
    }

    public final DateTime toZone(DateTime baseDate) {
        // For an all-day event stored as 00:00 UTC, withZoneRetainFields keeps 00:00 but places it
        // in the default zone, so the date does not shift; times that are not all-day are returned
        // unchanged.
        return allDay ? baseDate.withZone(DateTimeZone.UTC).withZoneRetainFields(DateTimeZone.getDefault()) : baseDate;
    }
}
