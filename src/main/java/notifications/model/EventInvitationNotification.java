/*
 * Event invitation notification with the event name, its start, the inviter, deal and invitee
 * counts, the invitable object and embedded parent data. It dispatches through visitItem and
 * visitEventInvitation, and it keeps the base isActive, so it is always active.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class EventInvitationNotification extends BaseNotification {

    @Column("_id")
    public long id;

    @Column("actor_name")
    public String actorName;

    @Column("name")
    public String name;

    /**
     * Boxed Long, so it can hold null when the column has no value.
     */
    @Column("start_at")
    public Long startAt;

    @Column("deals_count")
    public int dealsCount;

    @Column("contextable_id")
    public Long contextableId;

    @Column("invitables_count")
    public int invitablesCount;

    @Column("invitable_id")
    public Long invitableId;

    @Column("invitable_type")
    public String invitableType;

    @Embedded()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitItem(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEventInvitation(this);
    }
}
