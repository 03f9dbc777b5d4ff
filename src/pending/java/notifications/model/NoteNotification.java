package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import mapping.ApiParentObject;

/**
 * Note entry on a notable parent, with parent data filled by the mapper.
 */
public class NoteNotification extends Notification2 {

    @ApiField("content")
    public String content;

    @ApiField("notable_type")
    public String notableType;

    @ApiField("actor_name")
    public String actorName;

    @ApiField("notable_id")
    public long notableId;

    @ApiField("_id")
    public long id;

    @ApiParentObject()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitNoteEdit(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitNoteEdit(this);
    }

}
