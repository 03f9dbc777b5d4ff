/*
 * Holds an attachment-upload notification row, with the uploader, the file name and the object the
 * file is attached to. Visitors dispatch it through visitFile and, in the notification center,
 * through visitAttachment. The stored attachable type string is converted to an AttachableType on
 * every getter call, and getParentType narrows that to the three parent kinds.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import app.document.AttachableType;
import app.notifications4.ParentedNotification;
import org.chalup.microorm.annotations.Column;

public class AttachmentNotification extends BaseNotification {

    @Column("uploader_name")
    public String uploaderName;

    @Column("file_name")
    public String fileName;

    @Column("attachable_id")
    public long attachableId;

    @Column("local_attachable_id")
    public long localAttachableId;

    @Column("attachable_type")
    private String attachableType;

    @Column("_id")
    public long id;

    @Column("attachable_name")
    public String attachableName;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitFile(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitAttachment(this);
    }

    public final AttachableType getAttachableType() {
        return AttachableType.fromTypeName(attachableType);
    }

    /**
     * Only contact, deal and lead attachables map to a parent type; any other AttachableType
     * throws IllegalStateException, so call this only for attachments on those objects.
     */
    public final ParentedNotification.ParentType getParentType(){
        switch (AttachableType.fromTypeName(attachableType)){
            case CONTACT:
                return ParentedNotification.ParentType.CONTACT;
            case DEAL:
                return ParentedNotification.ParentType.DEAL;
            case LEAD:
                return ParentedNotification.ParentType.LEAD;
            default:
                throw new IllegalStateException("Illegal ParentType in notification: " + attachableType);
        }
    }
}
