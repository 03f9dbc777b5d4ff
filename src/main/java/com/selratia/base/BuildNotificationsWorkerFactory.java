/*
 * Builds BuildNotificationsWorker instances from a context and WorkerParameters, using services
 * from the application component behind the stored SwitchingProvider. Each create call bundles
 * four freshly built collaborators into BuildNotificationsDependencies: settings over shared
 * preferences, a dismisser over the content resolver and the component's dismisser specs, a
 * notification source whose FeedItemFactory gets the singleton collator, and a group updater over
 * the content resolver.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.notifications.NotificationSettings;
import com.selratia.base.notifications.local.BuildNotificationsDependencies;
import com.selratia.base.notifications.local.BuildNotificationsWorker;
import com.selratia.base.notifications.local.NotificationSource;
import com.selratia.base.notifications.local.NotificationDismisser;
import com.selratia.base.notifications.local.NotificationGroupUpdater;

import app.timeline.FeedItemFactory;
import app.injection.SingletonProviders;

public final class BuildNotificationsWorkerFactory implements com.selratia.base.notifications.local.BuildNotificationsWorkerFactory {
    /**
     * Serves only as a route to its component; nothing is read from it until create runs.
     */
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public BuildNotificationsWorkerFactory(ApplicationComponentImpl.SwitchingProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public final BuildNotificationsWorker create(Context context, WorkerParameters params) {
        // The recorder and task tracker are read from component providers on every call rather
        // than kept in this factory.
        var interactionsRecorder = componentProvider.component.recorderProvider.get();
        return new BuildNotificationsWorker(context, params, interactionsRecorder,
                componentProvider.component.interactionsTaskTrackerProvider.get(),
                new BuildNotificationsDependencies(
                        new NotificationSettings(componentProvider.component.getSharedPreferences()),
                new NotificationDismisser(componentProvider.component.getContentResolver(),
                componentProvider.component.dismisserSpecsProvider.get()),
                        new NotificationSource(componentProvider.component.getContext(),
                        new FeedItemFactory(SingletonProviders.provideCollator(componentProvider.component.singletonModule))),
                new NotificationGroupUpdater(componentProvider.component.getContentResolver())
                ));
    }
}
