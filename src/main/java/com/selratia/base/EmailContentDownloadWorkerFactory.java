/*
 * Builds an EmailContentDownloadWorker on each create call. It pulls two shared services from the
 * application component and assembles a fresh EmailDownloader and EmailContentUpdater for every
 * worker.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selratia.base.emails.EmailContentDownloadWorker;
import app.email.EmailContentUpdater;
import app.email.EmailContentWorkerFactory;
import app.email.EmailDownloader;
import app.injection.SingletonProviders;

public final class EmailContentDownloadWorkerFactory implements EmailContentWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider componentProvider;

    public EmailContentDownloadWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.componentProvider = switchingProvider;
    }

    @Override
    public final EmailContentDownloadWorker create(Context context, WorkerParameters workerParameters) {
        // The local alias and switchingProvider.component refer to the same application component,
        // so every dependency comes from one place.
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.componentProvider;
        ApplicationComponentImpl applicationComponentImpl = switchingProvider.component;
        // The downloader combines the singleton Gson, the request interceptor and the session
        // tracker, and the updater is given the application's ContentResolver.
        return new EmailContentDownloadWorker(context, workerParameters,
                applicationComponentImpl.recordingProvider.get(), 
                switchingProvider.component.interactionsProvider.get(), 
                new EmailDownloader(
                        SingletonProviders.provideGson(switchingProvider.component.singletonModule), 
                        switchingProvider.component.createRequestInterceptor(), 
                        applicationComponentImpl.createSessionTracker()), 
                new EmailContentUpdater(
                        switchingProvider.component.getContentResolver()));
    }
}
