/*
 * Immutable bundle of the four collaborators that BuildNotificationsWorker reads: notification
 * settings, the dismisser holding pending read requests, the source of the context and feed
 * entries, and the updater used for disabled groups.
 */
package com.selratia.base.notifications.local;

import com.selratia.base.notifications.NotificationSettings;

public final class BuildNotificationsDependencies {
    public final NotificationSettings preferences;
    public final NotificationDismisser store;
    public final NotificationSource context;
    public final NotificationGroupUpdater clearNotifications;

    public BuildNotificationsDependencies(NotificationSettings preferences, NotificationDismisser store, NotificationSource context, NotificationGroupUpdater clearNotifications) {
        this.preferences = preferences;
        this.store = store;
        this.context = context;
        this.clearNotifications = clearNotifications;
    }
}
