/*
 * Notification carrying an object's name, its id and _id columns, a stage name and the actor. It
 * reaches visitors through visitDeal and visitStage and is always active.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;

public class StageNotification extends BaseNotification {

    @Column("name")
    public String name;

    @Column("id")
    public long objectId;

    @Column("_id")
    public long id;

    @Column("stage_name")
    public String stageName;

    @Column("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitDeal(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitStage(this);
    }
}
