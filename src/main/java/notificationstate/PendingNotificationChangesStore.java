/*
 * One mutable list of pending changes; NotificationChangesScheduler adds to it while synchronized
 * on the store.
 */
package notificationstate;

import com.selratia.base.notifications.actions.PendingNotificationChange;

import java.util.ArrayList;
import java.util.List;

public final class PendingNotificationChangesStore {
    public final List<PendingNotificationChange> changes = new ArrayList<>();
}
