/*
 * Task reminder notification with content, a due date, a done flag and a reminder offset. It
 * dispatches through visitTaskReminder, never shows in the notification center, and is active only
 * at its own reminder time once that time is due.
 */
package notifications.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.base.BaseDateTime;

import com.selratia.base.notifications.NotificationVisitor;

import org.chalup.microorm.annotations.Column;

public class ReminderNotification extends BaseNotification {
    @Column("_id")
    public long id;

    @Column("content")
    public String content;

    @Column("done")
    private boolean done;

    @Column("due_date")
    public DateTime dueDate;

    @Column("reminder_offset")
    public Integer reminderOffset;

    public boolean reminderSent;

    public boolean canUpdate;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTaskReminder(this);
    }

    @Override
    public final boolean isShownInCenter() {
        return false;
    }

    @Override
    public final boolean isActive() {
        final DateTime dateTime = getHappenedAt();
        final BaseDateTime baseDate = super.getHappenedAt();
        final DateTime dueDate = this.dueDate;
        final Integer reminderOffset = this.reminderOffset;
        // Requires happenedAt to equal dueDate minus reminderOffset minutes; for example, a 10:00
        // due date with an offset of 15 needs a happenedAt of 09:45, and that moment must be now
        // or in the past.
        return baseDate.getMillis() == DateTimeUtils.getInstantMillis(dueDate != null && reminderOffset != null ? dueDate.minusMinutes(reminderOffset) : null) &&
                (dateTime.isBeforeNow() || dateTime.getMillis() == System.currentTimeMillis());
    }

    public final boolean isDone() {
        return done;
    }
}
