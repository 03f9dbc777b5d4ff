/*
 * Represents a bulk-assignment notification covering many objects of one kind, with the actor name
 * and how many parent objects were assigned. The NotificationVisitor receives it through
 * visitBatch, while the notification center gets only visitEmptyMultiple, without the instance.
 * getAssignmentType derives the object kind from the inherited eventType, and AssignmentType then
 * supplies the label id and parent content URI for that kind.
 */
package notifications.model;

import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;
import com.selratia.base.provider.ProviderContract;

import org.chalup.microorm.annotations.Column;

public class BatchAssignmentNotification extends BaseNotification {

    /**
     * Stored as an int; hasChildren treats any positive value as true, so both 0 and negative
     * values mean none.
     */
    @Column("has_children")
    private int hasChildren;

    @Column("actor_name")
    public String actorName;

    @Column("parent_object_count")
    public int parentObjectCount;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitBatch(this);
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptyMultiple();
    }

    public final boolean hasChildren() {
        return hasChildren > 0;
    }

    /**
     * Only the four BATCH_*_ASSIGNMENT event types map to a kind; for example,
     * BATCH_DEAL_ASSIGNMENT yields DEAL. Any other eventType throws IllegalArgumentException, and
     * a null eventType throws NullPointerException from the switch.
     */
    public final AssignmentType getAssignmentType() {
        final AssignmentType result;
        switch (eventType) {
            case BATCH_TASK_ASSIGNMENT:
                result = AssignmentType.TASKS;
                break;
            case BATCH_LEAD_ASSIGNMENT:
                result = AssignmentType.LEAD;
                break;
            case BATCH_DEAL_ASSIGNMENT:
                result = AssignmentType.DEAL;
                break;
            case BATCH_CONTACT_ASSIGNMENT:
                result = AssignmentType.CONTACT;
                break;
            default:
                throw new IllegalArgumentException("Unsupported type");
        }
        return result;
    }

    public enum AssignmentType {

        LEAD(R.string.multiple_assignment_type_leads, ProviderContract.LeadUris2.CONTENT_URI, "vnd.android.cursor.dir/vnd.pipejump.leads"),
        DEAL(R.string.multiple_assignment_type_deals, ProviderContract.BookingInsertUri.CONTENT_URI, "vnd.android.cursor.dir/vnd.pipejump.deals"),
        CONTACT(R.string.multiple_assignment_type_contacts, ProviderContract.ContactUris.CONTENT_URI, "vnd.android.cursor.dir/vnd.pipejump.contacts"),
        TASKS(R.string.multiple_assignment_type_tasks, ProviderContract.TaskContract.CONTENT_URI, "vnd.android.cursor.dir/vnd.pipejump.tasks"),
        ;

        private final int mTypeLabelResId;
        private final Uri mParentObjectUri;
        private final String mContentType;

        private AssignmentType(final int typeLabelResId, final Uri parentObjectUri, final String contentType) {
            mTypeLabelResId = typeLabelResId;
            mParentObjectUri = parentObjectUri;
            mContentType = contentType;
        }

        /**
         * These static accessors take the constant as an argument, so passing null throws
         * NullPointerException.
         */
        public static int getTypeLabelResId(final AssignmentType assignmentType) {
            return assignmentType.mTypeLabelResId;
        }

        public static Uri getParentObjectUri(final AssignmentType assignmentType) {
            return assignmentType.mParentObjectUri;
        }
    }
}
