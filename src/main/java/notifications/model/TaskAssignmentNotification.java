/*
 * Task assignment notification with the task content, the actor and the taskable object it belongs
 * to, whose details come from the embedded ParentObjectData. It dispatches through visitTask and
 * visitTaskAssignment.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class TaskAssignmentNotification extends BaseNotification {

    @Column("taskable_id")
    public Long taskableId;

    @Column("taskable_type")
    public String taskableType;

    @Column("content")
    public String content;

    @Column("actor_name")
    public String actorName;

    @Column("_id")
    public long id;

    @Embedded
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTask(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitTaskAssignment(this);
    }

    /**
     * Active only when the parent display name is non-null; unlike TaskNotification, floating
     * tasks get no exception.
     */
    @Override
    public final boolean isActive() {
        return data.getDisplayName() != null;
    }
}
