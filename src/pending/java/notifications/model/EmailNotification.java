package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import mapping.ApiParentObject;

/**
 * Email entry; some field keys are uppercase and must match the producer exactly.
 */
public class EmailNotification extends Notification2 {

    @ApiField("PARENT_LOCAL_ID")
    public Long parentLocalId;

    @ApiField("subject")
    public String subject;

    @ApiField("RECIPIENT_COUNT")
    public int recipientCount;

    @ApiField("_id")
    public long id;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("related_id")
    public Long relatedId;

    @ApiField("related_type")
    public String relatedType;

    @ApiParentObject()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitSentMessage(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitSentMessage(this);
    }

    @Override
    public final boolean isActive() {
        // Unrelated emails are always active; related ones need a parent display name and local
        // id, and data must then be non-null.
        return relatedType == null || relatedType != null && data.getDisplayName() != null && parentLocalId != null;
    }
}
