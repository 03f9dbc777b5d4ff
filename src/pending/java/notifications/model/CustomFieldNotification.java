package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import mapping.ApiField;
import mapping.ApiParentObject;

/**
 * Custom field change entry on a parent resource, whose data is filled from the parent object.
 */
public class CustomFieldNotification extends Notification2 {

    @ApiField("actor_name")
    public String actorName;

    @ApiField("custom_field_name")
    public String customFieldName;

    @ApiField("custom_field_setting")
    public String customFieldSetting;

    @ApiField("value_type")
    public String valueType;

    @ApiField("value")
    public String value;

    @ApiField("resource_id")
    public long resourceId;

    @ApiField("resource_type")
    public String resourceType;

    @ApiField("parent_local_id")
    public long parentLocalId;

    @ApiParentObject()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTyped(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitTyped(this);
    }

    /**
     * Active only once the parent object resolved a display name; a null data throws instead.
     */
    @Override
    public final boolean isActive() {
        return data.getDisplayName() != null;
    }
}
