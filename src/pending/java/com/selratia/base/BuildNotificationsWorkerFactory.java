package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.notifications.NotificationSettings;
import com.selratia.base.notifications.local.BuildNotificationsUseCase;
import com.selratia.base.notifications.local.BuildNotificationsWorker;
import com.selratia.base.notifications.local.LocalNotificationBuilder;
import com.selratia.base.notifications.local.LocalNotificationsDismisser;
import com.selratia.base.notifications.local.NotificationsDataLoader;

import formatting.CollatorNameComparator;
import app.injection.SingletonProviders;

/**
 * Creates the local notifications worker, building a new use case with its settings, dismisser,
 * builder and loader on each create().
 */
public final class BuildNotificationsWorkerFactory implements com.selratia.base.notifications.local.BuildNotificationsWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public BuildNotificationsWorkerFactory(ApplicationComponentImpl.SwitchingProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public final BuildNotificationsWorker create(Context context, WorkerParameters params) {
        var interactionsRecorder = componentProvider.component.recorderProvider.get();
        return new BuildNotificationsWorker(context, params, interactionsRecorder,
                componentProvider.component.interactionsTaskTrackerProvider.get(),
                new BuildNotificationsUseCase(
                        new NotificationSettings(componentProvider.component.getSharedPreferences()),
                new LocalNotificationsDismisser(componentProvider.component.getContentResolver(),
                componentProvider.component.dismisserSpecsProvider.get()),
                        new LocalNotificationBuilder(componentProvider.component.getContext(),
                        new CollatorNameComparator(SingletonProviders.provideCollator(componentProvider.component.singletonModule))),
                new NotificationsDataLoader(componentProvider.component.getContentResolver())
                ));
    }
}
