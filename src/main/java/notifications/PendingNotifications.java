/*
 * Pairs a NotificationSection with a mutable list of pending items, created empty in the
 * constructor.
 */
package notifications;

import app.notifications4.NotificationSection;

import java.util.ArrayList;

public final class PendingNotifications {
    public final NotificationSection store;
    public final ArrayList pending;

    public PendingNotifications(NotificationSection store) {
        this.pending = new ArrayList();
        this.store = store;
    }
}
