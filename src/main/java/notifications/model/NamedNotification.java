/*
 * Notification about a named object that keeps both the id and _id columns and the actor,
 * dispatched through visitDealReminder and visitNamed.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class NamedNotification extends BaseNotification {

    @Column("name")
    public String name;

    @Column("id")
    public long objectId;

    @Column("_id")
    public long id;

    @Column("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitDealReminder(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitNamed(this);
    }

    /**
     * Returns the raw name, so it is null when the name column was null.
     */
    @Override
    public final String toString() {
        return this.name;
    }
}
