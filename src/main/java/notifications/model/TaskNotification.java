/*
 * Task notification with content, a due date, a done state, its creation source and the taskable
 * parent through embedded ParentObjectData. It dispatches through visitTaskChange and, in the
 * notification center, through visitTask. done is private and can be changed after loading only
 * through setDone.
 */
package notifications.model;

import org.joda.time.DateTime;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;
import com.selratia.base.provider.ProviderContract;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class TaskNotification extends BaseNotification {

    @Column("taskable_id")
    public Long taskableId;

    @Column("taskable_type")
    public String taskableType;

    @Column("content")
    public String content;

    @Column("is_floating")
    public boolean floating;

    @Column("actor_name")
    public String actorName;

    @Column("_id")
    public long id;

    @Column("created_via")
    private ProviderContract.CreatedVia createdVia;

    @Column("due_date")
    public DateTime dueDate;

    @Column("done")
    private boolean done;

    @Embedded()
    public ParentObjectData data;

    public boolean reminderSent;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTaskChange(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitTask(this);
    }

    @Override
    public final boolean isActive() {
        // Floating tasks are active even without a parent, while other tasks need a parent display
        // name. The floating check comes first, so data is not read for floating tasks.
        return floating || data.getDisplayName() != null;
    }

    public final boolean isAutomatorTask() {
        // True only when created_via mapped to AUTOMATOR; a null createdVia gives false.
        return createdVia == ProviderContract.CreatedVia.AUTOMATOR;
    }

    public final boolean isDone() {
        return done;
    }

    public final void setDone(final boolean done) {
        this.done = done;
    }
}
