/*
 * Never-displayable notification passed to visitGenericMessage, while the center visitor gets
 * visitEmptySystemOther without an instance.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

public final class SimpleNotification extends BaseNotification {

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptySystemOther();
    }

    @Override
    public <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitGenericMessage(this);
    }

}
