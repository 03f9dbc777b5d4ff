package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

/**
 * A notification representing an unknown notification type; it will not be presented to the user.
 */
public final class UnknownNotification extends BaseNotification {

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptySystem();
    }

    @Override
    public <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitGenericEntry(this);
    }
}
