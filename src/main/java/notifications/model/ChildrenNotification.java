/*
 * Grouped notification with an actor, a name and a parent-object count. It reaches visitors
 * through visitDealBatch and visitEmptyMultipleOther, and the latter gets no instance. hasChildren
 * treats any positive stored count as true.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class ChildrenNotification extends BaseNotification {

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
        return visitor.visitDealBatch(this);
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptyMultipleOther();
    }

    public final boolean hasChildren() {
        return hasChildren > 0;
    }
}
