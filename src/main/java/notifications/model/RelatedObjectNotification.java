/*
 * Notification about an activity object, a note, call or visit according to ActivityType, attached
 * to a deal, lead or contact. Unlike the other subtypes, its fields are private, set through a
 * constructor and read through getters, and several are final. getParentType converts the stored
 * parent resource type into a ParentType, and getObjectType converts the resource type into an
 * ActivityType; each throws on a value it does not know. Visitors reach it through visitActivity
 * and visitRelatedObject.
 */
package notifications.model;

import java.util.NoSuchElementException;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import app.notifications4.ParentedNotification;
import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public final class RelatedObjectNotification extends BaseNotification {

    @Column("RELATED_OBJECT_LOCAL_ID")
    private long relatedObjectLocalId;

    @Column("RELATED_OBJECT_CONTENT")
    private final String relatedObjectContent;

    @Column("resource_type")
    private final String objectType;

    @Column("name")
    private final String creatorName;

    @Column("PARENT_RESOURCE_TYPE")
    private String parentResourceType;

    @Column("PARENT_RESOURCE_ID")
    private long parentResourceId;

    @Embedded()
    private ParentObjectData parentObjectData;

    /**
     * objectResourceType must be an ActivityType key, and parentResourceType must be "Deal",
     * "Lead" or "Contact", for the typed getters to succeed.
     */
    public RelatedObjectNotification(final long relatedObjectLocalId, final String objectContent, final String objectResourceType, final String creatorName,
            final String parentResourceType, final long parentResourceId, final ParentObjectData parentObjectData) {

        this.relatedObjectLocalId = relatedObjectLocalId;
        this.relatedObjectContent = objectContent;
        this.objectType = objectResourceType;
        this.creatorName = creatorName;
        this.parentResourceType = parentResourceType;
        this.parentResourceId = parentResourceId;
        this.parentObjectData = parentObjectData;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getRelatedObjectContent() {
        return relatedObjectContent;
    }

    public long getRelatedObjectLocalId() {
        return relatedObjectLocalId;
    }

    public ParentObjectData getParentObjectData() {
        return parentObjectData;
    }

    public long getParentResourceId() {
        return parentResourceId;
    }

    /**
     * Matches the exact, case-sensitive strings "Deal", "Lead" and "Contact". Any other value
     * throws IllegalStateException, and a null parentResourceType throws NullPointerException from
     * the string switch.
     */
    public ParentedNotification.ParentType getParentType() {
        switch (parentResourceType) {
            case "Deal": {
                return ParentedNotification.ParentType.DEAL;
            }
            case "Lead": {
                return ParentedNotification.ParentType.LEAD;
            }
            case "Contact": {
                return ParentedNotification.ParentType.CONTACT;
            }
            default: {
                throw new IllegalStateException("Type is not supported in notifications: " + parentResourceType);
            }
        }
    }

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitActivity(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitRelatedObject(this);
    }

    /**
     * Compares each ActivityType key with the stored resource_type; for example, "call" gives
     * CALL. The match is case-sensitive, so "Call" finds nothing and throws
     * NoSuchElementException, as a null value does.
     */
    public final ActivityType getObjectType() {
        String str = this.objectType;
        for (ActivityType activityType : ActivityType.values()) {
            if (activityType.getKey().equals(str)) {
                return activityType;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

}
