/*
 * A single-method interface taking a NotificationStateReceiver and returning nothing.
 */
package notificationstate;

import com.selratia.base.notifications.actions.NotificationStateReceiver;

public interface StateReceiverComponent {
    void injectNotificationStateReceiver(NotificationStateReceiver receiver);
}
