package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;

/**
 * Contact entry with name parts; id maps "id" and objectId maps "_id".
 */
public class ContactNotification extends Notification2 {

    @ApiField("name")
    public String name;

    @ApiField("id")
    public long id;

    @ApiField("_id")
    public long objectId;

    @ApiField("first_name")
    public String firstName;

    @ApiField("last_name")
    public String lastName;

    @ApiField("company_name")
    public String companyName;

    @ApiField("actor_name")
    public String actorName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitLeadEvent(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitLeadEvent(this);
    }
}
