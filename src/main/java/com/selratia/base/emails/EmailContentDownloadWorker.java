/*
 * A background worker downloads the content of one email and writes it locally. The remote id
 * arrives as a `Long` under the input key `email_content_remote_id`. `performWork` fetches the
 * content with `EmailDownloader` and stores it with `EmailContentUpdater`, reporting `Success`, or
 * `Failure` when the download raises `EmailDownloadException`.
 */
package com.selratia.base.emails;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;

import com.selratia.base.work.BaseWorker;

import app.email.EmailContent;
import app.email.EmailContentUpdater;
import app.email.EmailDownloader;

import kotlin.jvm.internal.Intrinsics;

import app.session.TaskTracker;

public final class EmailContentDownloadWorker extends BaseWorker {
    public final EmailDownloader emailContentApi;
    public final EmailContentUpdater repository;

    public EmailContentDownloadWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, EmailDownloader emailContentApi, EmailContentUpdater repository) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(emailContentApi, "emailContentApi");
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.emailContentApi = emailContentApi;
        this.repository = repository;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        Data inputData = getInputData();
        Intrinsics.checkNotNullExpressionValue(inputData, "getInputData(...)");
        Object requiredValue = inputData.getKeyValueMap().get("email_content_remote_id");
        // A missing or non-`Long` id is a caller error, so an `IllegalArgumentException` is thrown
        // rather than a `Failure` result returned.
        if (requiredValue == null || !Long.class.isAssignableFrom(requiredValue.getClass())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Object remoteIdValue = getInputData().getKeyValueMap().get("email_content_remote_id");
        long remoteId;
        if (remoteIdValue instanceof Long) {
            remoteId = (Long) remoteIdValue;
        } else {
            remoteId = 0L;
        }
        ListenableWorker.Result result;
        // The download must finish before `updateContent` runs, so a failed download leaves the
        // stored content untouched.
        try {
            EmailContent downloadEmail = this.emailContentApi.downloadEmail(remoteId);
            this.repository.updateContent(remoteId, downloadEmail);
            result = new ListenableWorker.Result.Success();
        } catch (EmailDownloadException e) {
            result = new ListenableWorker.Result.Failure();
        }
        return result;
    }
}
