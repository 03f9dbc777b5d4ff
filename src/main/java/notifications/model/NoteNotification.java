/*
 * Note notification carrying the note content, the type and id of the object it belongs to, the
 * actor and embedded parent data. It dispatches through visitNoteEdit and visitNote and keeps the
 * base isActive, so it is always active.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class NoteNotification extends BaseNotification {

    @Column("content")
    public String content;

    @Column("notable_type")
    public String notableType;

    @Column("actor_name")
    public String actorName;

    @Column("notable_id")
    public long notableId;

    @Column("_id")
    public long id;

    @Embedded()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitNoteEdit(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitNote(this);
    }

}
