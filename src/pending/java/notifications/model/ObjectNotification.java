package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;

/**
 * Named object entry; objectId holds the API "id" and id holds the "_id" value.
 */
public class ObjectNotification extends Notification2 {

    @ApiField("name")
    public String name;

    /**
     * Two distinct ids are mapped, so keep them apart when reading either.
     */
    @ApiField("id")
    public long objectId;

    @ApiField("_id")
    public long id;

    @ApiField("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitContact(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitContact(this);
    }
}
