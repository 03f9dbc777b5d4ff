/*
 * Works through pending upload ids one at a time: for each id it fetches the upload from the API,
 * saves it, and starts the download queue. The loop stops when the store reports no pending id. An
 * API or I/O error ends the run with Retry while an account exists, and with Failure otherwise. A
 * missing auth token ends the run with Success, so WorkManager does not run it again.
 */
package com.selratia.base.emails.attachments;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.api.model.Upload;
import com.selratia.base.files.downloader.DownloadQueue;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.work.BaseWorker;

import java.io.IOException;

import app.analytics.GatheringReporter;
import app.session.TaskTracker;

public final class UploadFetcherWorker extends BaseWorker {
    public final AccountHelper accountManagerUtils;
    public final DownloadQueue downloaderLauncher;
    public final UploadStore repository;
    public final UploadResponseFetcher uploadFetcherApi;

    public UploadFetcherWorker(Context context, WorkerParameters workerParameters, 
                               TaskTracker backgroundTaskManager, GatheringReporter interactions, 
                               UploadResponseFetcher uploadFetcherApi, AccountHelper accountManagerUtils, 
                               DownloadQueue downloaderLauncher, UploadStore repository) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.uploadFetcherApi = uploadFetcherApi;
        this.accountManagerUtils = accountManagerUtils;
        this.downloaderLauncher = downloaderLauncher;
        this.repository = repository;
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        try {
            while (true) {
                // The loop ends only when this returns null, so it keeps going while any id is
                // still reported as pending.
                Long pendingUploadId = this.repository.getPendingUploadId();
                if (pendingUploadId == null) {
                    break;
                }
                long id = pendingUploadId.longValue();
                Upload upload = this.uploadFetcherApi.fetchUpload(id);
                this.repository.saveUpload(upload);
                // The download queue is started after every saved upload, not once at the end.
                this.downloaderLauncher.start();
            }
            return new ListenableWorker.Result.Success();
        } catch (ApiResponseException e) {
            // Uploads saved earlier in the same run stay saved; the outcome depends only on
            // whether an account exists.
            return this.accountManagerUtils.hasAccount() ? new ListenableWorker.Result.Retry() : new ListenableWorker.Result.Failure();
        } catch (NullAuthTokenException e) {
            return new ListenableWorker.Result.Success();
        } catch (IOException e) {
            return this.accountManagerUtils.hasAccount() ? new ListenableWorker.Result.Retry() : new ListenableWorker.Result.Failure();
        }
    }
}
