package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;

/**
 * Stage change entry; stageName holds the target stage and id/objectId map "_id"/"id".
 */
public class StageNotification extends Notification2 {

    @ApiField("name")
    public String name;

    @ApiField("id")
    public long objectId;

    @ApiField("_id")
    public long id;

    @ApiField("stage_name")
    public String stageName;

    @ApiField("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitDeal(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitDeal(this);
    }
}
