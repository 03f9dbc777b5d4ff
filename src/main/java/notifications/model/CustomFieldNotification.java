/*
 * Custom-field change notification carrying the actor, the field name and setting, the value and
 * its type, and the resource it was set on. Parent details come from the embedded
 * ParentObjectData, whose columns share this row. It dispatches through visitTyped and
 * visitCustomField.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.ParentObjectData;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;

public class CustomFieldNotification extends BaseNotification {

    @Column("actor_name")
    public String actorName;

    @Column("custom_field_name")
    public String customFieldName;

    @Column("custom_field_setting")
    public String customFieldSetting;

    @Column("value_type")
    public String valueType;

    @Column("value")
    public String value;

    @Column("resource_id")
    public long resourceId;

    @Column("resource_type")
    public String resourceType;

    @Column("parent_local_id")
    public long parentLocalId;

    @Embedded()
    public ParentObjectData data;

    @Override
    public final <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitTyped(this);
    }

    @Override
    public final <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitCustomField(this);
    }

    /**
     * Active only when the embedded parent data has a display name, so rows whose parent display
     * name is null are treated as inactive.
     */
    @Override
    public final boolean isActive() {
        return data.getDisplayName() != null;
    }
}
