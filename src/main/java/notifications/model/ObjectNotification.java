/*
 * Notification about a named object with id, _id and actor columns, like NamedNotification but
 * dispatched through visitContact and visitObject and without a custom toString.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class ObjectNotification extends BaseNotification {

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
        return visitor.visitContact(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitObject(this);
    }
}
