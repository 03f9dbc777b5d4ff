package notifications.model;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.base.BaseDateTime;

import com.selratia.base.notifications.NotificationVisitor;

import mapping.ApiField;

/**
 * Task reminder without center support, active only at its reminder instant.
 */
public class ReminderNotification extends Notification2 {
    @ApiField("_id")
    public long id;

    @ApiField("content")
    public String content;

    @ApiField("done")
    private boolean done;

    @ApiField("due_date")
    public DateTime dueDate;

    @ApiField("reminder_offset")
    public Integer reminderOffset;

    /**
     * Not API-mapped; defaults to false.
     */
    public boolean reminderSent;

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
        // Raw time must equal the due date plus offset; if either is missing, the comparison uses
        // the current time.
        return baseDate.getMillis() == DateTimeUtils.getInstantMillis(dueDate != null && reminderOffset != null ? dueDate.A(reminderOffset) : null) &&
                (dateTime.h() || dateTime.getMillis() == System.currentTimeMillis());
    }

    public final boolean isDone() {
        return done;
    }
}
