/*
 * Email notification with a subject, a recipient count and an actor, optionally linked to a
 * related object whose parent details come from the embedded ParentObjectData. It reaches visitors
 * through visitSentMessage and visitEmail.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class EmailNotification extends BaseNotification {

    @Column("PARENT_LOCAL_ID")
    public Long parentLocalId;

    @Column("subject")
    public String subject;

    @Column("RECIPIENT_COUNT")
    public int recipientCount;

    @Column("_id")
    public long id;

    @Column("actor_name")
    public String actorName;

    @Column("related_id")
    public Long relatedId;

    @Column("related_type")
    public String relatedType;

    @Embedded()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitSentMessage(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmail(this);
    }

    @Override
    public final boolean isActive() {
        // An email with no related type is always active. One with a related type is active only
        // when both the parent display name and parentLocalId are present.
        return relatedType == null || relatedType != null && data.getDisplayName() != null && parentLocalId != null;
    }
}
