package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;

/**
 * Batch variant dispatched to visitLeadBatch; the center callback receives no instance.
 */
public class GroupNotification extends Notification2 {

    @ApiField("has_children")
    private int hasChildren;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("parent_object_count")
    public int parentObjectCount;

    @ApiField("name")
    public String name;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadBatch(this);
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitLeadBatch();
    }

    /**
     * Positive counts only; zero or negative means no children.
     */
    public final boolean hasChildren() {
        return hasChildren > 0;
    }
}
