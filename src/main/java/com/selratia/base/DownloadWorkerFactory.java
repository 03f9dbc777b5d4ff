/*
 * Assembles a DownloadWorker for the work manager. create gathers services from the application
 * component and its singleton module, then builds the download repository, download manager,
 * active-download monitor and status holder. It bundles these with schedulers, the path generator,
 * notifications and the cleanup launcher into DownloadDependencies, and hands them to the worker
 * with the context and parameters. Nothing is cached here: each create call builds new instances
 * of every object made with new, while objects taken from the component's providers are whatever
 * those providers return.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.UniqueFileFactory;
import com.selratia.base.files.UploadSignatureClient;
import com.selratia.base.files.FilesCleanupJob;
import com.selratia.base.files.FileWriter;
import com.selratia.base.files.downloader.DownloadManagerImpl;
import com.selratia.base.files.downloader.DownloadDependencies;
import com.selratia.base.files.downloader.DownloadManager;
import com.selratia.base.files.downloader.DownloadObserver;
import com.selratia.base.files.downloader.DownloadRequestRepository;
import com.selratia.base.files.downloader.DownloadStateSink;
import com.selratia.base.files.downloader.DownloadStatusListener;
import com.selratia.base.files.downloader.DownloadWorker;
import com.selratia.base.files.downloader.DownloadWorkerComponent;
import com.selratia.base.files.downloader.FileFetcher;
import com.selratia.base.files.downloader.FileRequestFetcher;

import api.ApiClient;
import checks.Preconditions;
import app.clock.DefaultClock;
import dagger.internal.DoubleCheck;
import app.http.NoOpRequestDecorator;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import app.session.TaskTracker;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

public final class DownloadWorkerFactory implements DownloadWorkerComponent {
    /**
     * Despite the name, this is the application component's switching provider; create only reads
     * its component field to reach providers and modules.
     */
    public final ApplicationComponentImpl.SwitchingProvider appComponentBuilder;

    public DownloadWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.appComponentBuilder = switchingProvider;
    }

    /**
     * Each Preconditions.checkNotNull after a module call makes a null from a provide method fail
     * at once with an exception here, instead of later inside the worker.
     */
    @Override
    public final DownloadWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.appComponentBuilder;
        TaskTracker recorder = switchingProvider.component.recordingProvider.get();
        ApplicationComponentImpl component = switchingProvider.component;
        GatheringReporter interactions = component.interactionsProvider.get();
        SingletonModule singletonModule = component.singletonModule;
        DataSourceProvider schedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
        UniqueFileFactory pathGenerator = component.createFileUniquePathGenerator();
        ContentResolver resolver = component.getContentResolver();
        DefaultClock clock = new DefaultClock();
        // This repository goes straight into DownloadDependencies; a second, separate repository
        // with its own clock is built below for the active-download monitor.
        DownloadStateSink downloaderRepository = singletonModule.provideDownloaderRepository(new DownloadRequestRepository(resolver,
                clock));
        Preconditions.checkNotNull(downloaderRepository);
        // DoubleCheck.lazy defers fetching the HTTP client until the API client first needs it,
        // and then returns that same client on later calls.
        ApiClient externalApiClient = singletonModule.provideExternalApiClient(DoubleCheck.lazy(component.okHttpProvider), new NoOpRequestDecorator());
        Preconditions.checkNotNull(externalApiClient);
        FileWriter filesUtil = component.createFilesUtil();
        ApiClient sessionApiClient = component.createSessionTracker();
        ApiEndpoints requestInterceptor = component.createRequestInterceptor();
        // The upload signature client pairs the session-tracking API client with the request
        // interceptor, and the download manager uses it next to the external client.
        UploadSignatureClient fileApiClient = new UploadSignatureClient(sessionApiClient, requestInterceptor);
        TaskTracker recorder1 = component.recordingProvider.get();
        DataSourceProvider schedulers1 = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(schedulers1);
        DownloadManager downloaderApi = singletonModule.provideDownloaderApi(new DownloadManagerImpl(externalApiClient,
                filesUtil, fileApiClient, recorder1, schedulers1));
        Preconditions.checkNotNull(downloaderApi);
        ContentResolver resolver1 = component.getContentResolver();
        DefaultClock clock1 = new DefaultClock();
        DownloadStateSink downloaderRepository1 = singletonModule.provideDownloaderRepository(new DownloadRequestRepository(resolver1,
                clock1));
        Preconditions.checkNotNull(downloaderRepository1);
        ContentChangeSource contactRepository = component.getContactRepository();
        DataSourceProvider schedulers2 = singletonModule.provideRx2Schedulers();
        Preconditions.checkNotNull(schedulers2);
        // The monitor reads the second repository, the contact repository as a change source, and
        // its own schedulers instance.
        FileFetcher activeDownloadMonitor = singletonModule.provideActiveDownloadMonitor(new FileRequestFetcher(downloaderRepository1,
                contactRepository, schedulers2));
        Preconditions.checkNotNull(activeDownloadMonitor);
        DownloadStatusListener statusHolder = singletonModule.provideDownloaderStatusHolder(component.downloadNotificationsProvider.get());
        Preconditions.checkNotNull(statusHolder);
        DownloadObserver downloadNotifications = component.downloadObserver();
        FilesCleanupJob cleanupLauncher = component.createFilesCleanupLauncher();
        // Argument order must match the DownloadDependencies constructor: the schedulers from
        // SingletonProviders come first, then the path generator and the first repository.
        DownloadDependencies dependencies = new DownloadDependencies(schedulers, pathGenerator, downloaderRepository,
                downloaderApi, activeDownloadMonitor, statusHolder, downloadNotifications, cleanupLauncher);
        return new DownloadWorker(context, workerParameters, recorder, interactions, dependencies);
    }
}
