package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import mapping.ApiParentObject;

/**
 * Task assignment entry that requires resolved parent data to be active.
 */
public class TaskAssignmentNotification extends Notification2 {

    @ApiField("taskable_id")
    public Long taskableId;

    @ApiField("taskable_type")
    public String taskableType;

    @ApiField("content")
    public String content;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("_id")
    public long id;

    @ApiParentObject
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTask(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitTask(this);
    }

    @Override
    public final boolean isActive() {
        // A null data throws instead of returning false.
        return data.getDisplayName() != null;
    }
}
