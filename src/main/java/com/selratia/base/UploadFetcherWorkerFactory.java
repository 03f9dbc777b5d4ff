/*
 * Creates UploadFetcherWorker instances, assembling each worker's collaborators from the
 * application component reached through a SwitchingProvider. Every create call builds a new
 * UploadResponseFetcher and UploadStore. The endpoints, gathering reporter and account helper are
 * taken from the component's providers, and the API client, task tracker and Gson from its provide
 * methods.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;

import app.api.ApiEndpoints;

import com.selratia.base.emails.attachments.UploadFetcherWorker;
import com.selratia.base.emails.attachments.UploadResponseFetcher;
import com.selratia.base.emails.attachments.UploadStore;
import com.selratia.base.files.downloader.DownloadQueue;
import com.selratia.base.util.AccountHelper;
import com.google.gson.Gson;

import app.injection.SingletonProviders;

import api.ApiClient;

import app.session.TaskTracker;

public final class UploadFetcherWorkerFactory implements com.selratia.base.emails.attachments.UploadFetcherWorkerFactory {
    /**
     * Holds the SwitchingProvider, not the component itself; the ApplicationComponentImpl is read
     * from its component field on each create.
     */
    public final ApplicationComponentImpl.SwitchingProvider component;

    public UploadFetcherWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }

    @Override // com.selratia.base.emails.attachments.UploadFetcherWorkerFactory
    public final UploadFetcherWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.component;
        ApiEndpoints apiEndpoints = switchingProvider.component.apiEndpointsProvider.get();
        ApplicationComponentImpl appComponent = switchingProvider.component;
        GatheringReporter gatheringReporter = appComponent.gatheringReporterProvider.get();
        ApiClient apiClient = appComponent.provideApiClient();
        TaskTracker taskTracker = appComponent.provideTaskTracker();
        Gson gson = SingletonProviders.provideGson(appComponent.singletonModule);
        // The fetcher takes the shared Gson, the API endpoints and the API client in this order,
        // matching its constructor.
        UploadResponseFetcher uploadResponseFetcher = new UploadResponseFetcher(gson, apiEndpoints, apiClient);
        AccountHelper accountHelper = appComponent.accountManagerProvider.get();
        // The downloader launcher comes from a static helper on ApplicationComponentImpl that is
        // given the component, not from a provider field.
        DownloadQueue downloaderLauncher = ApplicationComponentImpl.createDownloaderLauncher(appComponent);
        Context appContext = appComponent.getContext();
        // UploadStore is built on the application component's context, while the Context passed to
        // create goes only to the worker itself.
        UploadStore uploadStore = new UploadStore(appContext);
        return new UploadFetcherWorker(context, workerParameters, taskTracker, gatheringReporter, uploadResponseFetcher, accountHelper, downloaderLauncher, uploadStore);
    }
}
