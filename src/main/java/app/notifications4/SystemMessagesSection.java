/*
 * A notification section for system messages, titled from a string resource and shown with a fixed
 * icon. Every instance equals every other and the hash comes from the class alone, so a set or map
 * holds at most one system-messages section.
 */
package app.notifications4;

import android.content.Context;

import com.selratia.base.R;


public final class SystemMessagesSection extends NotificationSection {
    public SystemMessagesSection(Context context) {
        super(context.getString(R.string.notification_center_section_system_messages), R.drawable.ic_material_notification_center);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && com.google.common.base.Objects.equal(SystemMessagesSection.class, obj.getClass())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return SystemMessagesSection.class.hashCode();
    }
}
