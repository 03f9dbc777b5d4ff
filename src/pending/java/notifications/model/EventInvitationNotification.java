package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import mapping.ApiParentObject;

/**
 * Event invitation entry, dispatched to visitItem in both the plain and center visitors.
 */
public class EventInvitationNotification extends Notification2 {

    @ApiField("_id")
    public long id;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("name")
    public String name;

    /**
     * Boxed so a missing start time stays null instead of zero.
     */
    @ApiField("start_at")
    public Long startAt;

    @ApiField("deals_count")
    public int dealsCount;

    /**
     * Boxed ids and counts distinguish absent values from zero.
     */
    @ApiField("contextable_id")
    public Long contextableId;

    @ApiField("invitables_count")
    public int invitablesCount;

    @ApiField("invitable_id")
    public Long invitableId;

    @ApiField("invitable_type")
    public String invitableType;

    @ApiParentObject()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitItem(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitItem(this);
    }
}
