/*
 * Appends a pending notification change to the shared store's list under the store's lock, then
 * signals the queue's processor with Unit.
 */
package notificationstate;

import com.selratia.base.notifications.actions.PendingNotificationChange;

import kotlin.Unit;
import notificationqueue.NotificationsChangesQueue;

public final class NotificationChangesScheduler {
    public final PendingNotificationChangesStore store;
    public final NotificationsChangesQueue queue;

    public NotificationChangesScheduler(PendingNotificationChangesStore store, NotificationsChangesQueue queue) {
        this.store = store;
        this.queue = queue;
    }

    public final void schedule(PendingNotificationChange change) {
        synchronized (store) {
            store.changes.add(change);
        }
        // Signalled after the add, so a reader woken by it finds the change.
        queue.changes.onNext(Unit.INSTANCE);
    }
}
