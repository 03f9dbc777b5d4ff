/*
 * Grouped notification with the same fields as ChildrenNotification, routed instead to
 * visitLeadBatch and visitEmptyMultipleThird. The center visitor gets no instance, and hasChildren
 * treats any positive count as true.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class GroupNotification extends BaseNotification {

    @Column("has_children")
    private int hasChildren;

    @Column("actor_name")
    public String actorName;

    @Column("parent_object_count")
    public int parentObjectCount;

    @Column("name")
    public String name;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadBatch(this);
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptyMultipleThird();
    }

    public final boolean hasChildren() {
        return hasChildren > 0;
    }
}
