/*
 * Removes all locally held document files in one guarded pass. onHandleNonNullIntent runs
 * deleteAllFiles only when the delete-all shutdown handler can be acquired, so overlapping
 * requests are dropped. deleteAllFiles first puts file downloads into shutdown, cancels a
 * notification, clears cached documents and then runs the cleanup job. Any exception is logged and
 * reported, and the download shutdown is lifted in every case. onCreate builds every collaborator
 * from the application component.
 */
package com.selratia.base.files;

import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.files.downloader.DownloadedDocumentsCleaner;
import com.selratia.base.util.NonNullIntentService;

import app.crashreport.SettingsStore;
import app.session.ShutdownCoordinator;
import app.session.ShutdownTask;

public class DeleteAllFilesService extends NonNullIntentService {

    public static final int DEFAULT_ID = 0;

    public SettingsStore errorReporter;
    public FilesCleanupJob batchExecutor;
    public DownloadedDocumentsCleaner cacheCleaner;
    public ShutdownCoordinator downloadShutdownGuard;
    public NotificationManager notificationManager;

    public final ShutdownTask shutdownHandler = ShutdownTask.DELETE_ALL_FILES_SHUTDOWN_HANDLER;

    public DeleteAllFilesService() {
        super("DeleteAllFilesService");
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {

        // A request arriving while another delete holds the handler is ignored rather than queued
        // behind it.
        if (shutdownHandler.tryAcquire()) {
            try {
                deleteAllFiles();
            } finally {
                shutdownHandler.release();
            }
        }
    }

    public final void deleteAllFiles() {
        try {
            // Downloads are stopped before any file is removed; an exception at any step skips the
            // steps after it and goes to the error report.
            downloadShutdownGuard.ShutdownAll();
            notificationManager.cancel(1339);
            cacheCleaner.clearCachedDocuments();
            batchExecutor.execute();
        } catch (Exception e) {
            Log.e(DeleteAllFilesService.class.getSimpleName(), "Something weird happened during apply batch while deleting all cached files", e);
            errorReporter.reportError(e);
        } finally {
            // Runs on success and on failure, so downloads are never left shut down after this
            // method returns.
            downloadShutdownGuard.cancelShutdown();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final ServiceComponentImpl serviceComponent = BaseApplication.serviceComponent(this);
        final ApplicationComponentImpl appComponent = serviceComponent.appComponent;
        batchExecutor = appComponent.createFilesCleanupLauncher();
        errorReporter = appComponent.createUuidProvider();
        cacheCleaner = new DownloadedDocumentsCleaner(appComponent.getContentResolver());

        // The coordinator is bound to this service class and to the files-download shutdown
        // handler, which is what ShutdownAll and cancelShutdown act on.
        downloadShutdownGuard = new ShutdownCoordinator(this, this.getClass(), ShutdownTask.FILES_DOWNLOAD_SHUTDOWN_HANDLER);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
