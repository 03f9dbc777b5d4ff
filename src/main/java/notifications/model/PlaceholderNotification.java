/*
 * Never-displayable notification that passes itself to visitGenericNotice, while the center
 * visitor gets visitEmptySystemThird without an instance.
 */
package notifications.model;

import com.selratia.base.notifications.NotificationVisitor;
import com.selratia.base.notifications.center.NotificationCenterVisitor;

public final class PlaceholderNotification extends BaseNotification {

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public <T> T acceptCenter(NotificationCenterVisitor<T> visitor) {
        return visitor.visitEmptySystemThird();
    }

    @Override
    public <T> T accept(NotificationVisitor<T> visitor) {
        return visitor.visitGenericNotice(this);
    }

}
