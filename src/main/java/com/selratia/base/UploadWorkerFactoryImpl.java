/*
 * Builds one upload worker per WorkManager request. It assembles an UploadCoordinator from the
 * application component: stored pending uploads, an active-upload monitor, a file uploader backed
 * by an HTTP client and signature client, a cleanup job and a notifications processor. The worker
 * receives the context and parameters it was created with, its own task tracker and recorder, and
 * that coordinator.
 */
package com.selratia.base;

import android.content.ContentResolver;
import android.content.Context;

import androidx.work.WorkerParameters;

import app.session.TaskTracker;
import app.injection.SingletonProviders;
import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import api.ApiClient;
import app.upload.FileObservableFactory;
import app.upload.ContentFileObservableFactory;
import app.upload.FileUploader;
import app.upload.UploadDao;
import app.upload.UploadCoordinator;
import app.upload.UploadDbRepository;
import app.upload.UploadTracker;
import app.upload.UploadWorkerFactory;
import app.upload.UploadRequester;

import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.files.UploadSignatureClient;
import com.selratia.base.files.FilesCleanupJob;
import com.selratia.base.files.uploader.UploadWorker;

import okhttp3.OkHttpClient;

public final class UploadWorkerFactoryImpl implements UploadWorkerFactory {
    /**
     * Only its component field is used; every dependency in create is fetched through it.
     */
    public final ApplicationComponentImpl.SwitchingProvider provider;

    public UploadWorkerFactoryImpl(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.provider = switchingProvider;
    }

    /**
     * Each UploadDbRepository, pending uploads provider and scheduler lookup is built separately;
     * the monitor and the coordinator get distinct provider instances. The Preconditions.checkNotNullFromProvides calls follow
     * every module-provided value before it is used, so nulls surface here.
     */
    @Override
    public final UploadWorker create(Context context, WorkerParameters workerParams) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.provider;
        // recordingProvider is asked separately for the worker, the uploader and the coordinator,
        // and interactionsProvider for the worker and the coordinator.
        TaskTracker workerTaskManager = switchingProvider.component.recordingProvider.get();
        ApplicationComponentImpl component = switchingProvider.component;
        GatheringReporter workerRecorder = component.interactionsProvider.get();
        ContentResolver resolver = component.getContentResolver();
        UploadDbRepository repository = new UploadDbRepository(resolver);
        SingletonModule singletonModule = component.singletonModule;
        // This pending-uploads repository goes only to the coordinator; the monitor below wraps
        // its own repository over a fresh resolver lookup.
        UploadDao pendingUploads = singletonModule.provideUploadNotificationsInfoRepository(repository);
        dagger.internal.Preconditions.checkNotNullFromProvides(pendingUploads);
        ContentResolver monitorResolver = component.getContentResolver();
        UploadDao monitorPendingUploads = singletonModule.provideUploadNotificationsInfoRepository(
                new UploadDbRepository(monitorResolver));
        dagger.internal.Preconditions.checkNotNullFromProvides(monitorPendingUploads);
        ContentChangeSource changeSource = component.getContentChangeSource();
        DataSourceProvider monitorSchedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
        // The monitor combines its pending uploads with the content change source and schedulers,
        // so active uploads can be observed as stored rows change.
        FileObservableFactory uploadMonitor = singletonModule.provideActiveUploadMonitor(
                new ContentFileObservableFactory(monitorPendingUploads, changeSource, monitorSchedulers));
        dagger.internal.Preconditions.checkNotNullFromProvides(uploadMonitor);
        DataSourceProvider coordinatorSchedulers = singletonModule.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(coordinatorSchedulers);
        OkHttpClient client = component.okHttpProvider.get();
        ContentResolver uploaderResolver = component.getContentResolver();
        ApiClient sessionTracker = component.createSessionTracker();
        ApiEndpoints requestInterceptor = component.createRequestInterceptor();
        // Upload requests are signed using the session tracker and request interceptor from the
        // component.
        UploadSignatureClient requestFactory = new UploadSignatureClient(sessionTracker, requestInterceptor);
        TaskTracker uploaderTaskManager = component.recordingProvider.get();
        DataSourceProvider uploaderSchedulers = singletonModule.provideRx2Schedulers();
        dagger.internal.Preconditions.checkNotNullFromProvides(uploaderSchedulers);
        // The raw FileUploader is passed through the module, and only the module's result, after
        // its null check, reaches the coordinator.
        UploadRequester uploaderApi = singletonModule.provideUploaderApi(new FileUploader(client, uploaderResolver,
                requestFactory, uploaderTaskManager, uploaderSchedulers));
        dagger.internal.Preconditions.checkNotNullFromProvides(uploaderApi);
        FilesCleanupJob cleanupLauncher = component.createFilesCleanupLauncher();
        UploadTracker notificationsProcessor = singletonModule.provideUploadNotificationsProcessor(
                component.uploadNotificationsProvider.get());
        dagger.internal.Preconditions.checkNotNullFromProvides(notificationsProcessor);
        GatheringReporter coordinatorRecorder = component.interactionsProvider.get();
        TaskTracker coordinatorTaskManager = component.recordingProvider.get();
        UploadCoordinator coordinator = new UploadCoordinator(pendingUploads, uploadMonitor, coordinatorSchedulers,
                uploaderApi, cleanupLauncher, notificationsProcessor, coordinatorRecorder, coordinatorTaskManager);
        // The context and WorkerParameters pass through unchanged, so the worker is bound to the
        // request WorkManager created it for.
        return new UploadWorker(context, workerParams, workerTaskManager, workerRecorder, coordinator);
    }
}
