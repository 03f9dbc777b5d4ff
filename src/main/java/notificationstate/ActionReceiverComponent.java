package notificationstate;

import com.selratia.base.notifications.actions.NotificationActionReceiver;

public interface ActionReceiverComponent {
    void injectNotificationActionReceiver(NotificationActionReceiver receiver);
}
