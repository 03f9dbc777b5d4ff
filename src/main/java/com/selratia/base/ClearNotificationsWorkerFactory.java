/*
 * Builds `ClearNotificationsWorker` instances for WorkManager from dependencies held by the
 * application component's switching provider. `create` takes the context and worker parameters
 * from the caller and fills in the rest from that component. Each call builds a new worker and a
 * new notification group updater.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;

import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import com.selratia.base.notifications.local.ClearNotificationsWorker;
import com.selratia.base.notifications.local.NotificationGroupUpdater;
import app.session.TaskTracker;

public final class ClearNotificationsWorkerFactory implements com.selratia.base.notifications.local.ClearNotificationsWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider applicationHolder;

    public ClearNotificationsWorkerFactory(ApplicationComponentImpl.SwitchingProvider applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    @Override
    public final ClearNotificationsWorker create(Context appContext, WorkerParameters params) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.applicationHolder;
        // The tracker and reporter are read from the component's providers on every call; this
        // code does not show whether they are shared or new.
        TaskTracker taskTracker = switchingProvider.component.recordingProvider.get();
        GatheringReporter interactionsProvider = switchingProvider.component.interactionsProvider.get();
        ContentResolver contentResolver = switchingProvider.component.getContentResolver();
        // The group updater wraps the component's content resolver, and the notification manager
        // is also taken from the component.
        return new ClearNotificationsWorker(appContext, params, taskTracker, interactionsProvider, new NotificationGroupUpdater(contentResolver), switchingProvider.component.getNotificationManager());
    }
}
