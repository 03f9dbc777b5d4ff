/*
 * Processes every attachment whose postpone time has passed. Each one is sent to the postpone
 * client by its postpone id, and the answer goes to the upload event handler under its local id.
 * After the batch, any remaining postponed row without an upload id, due or not, makes the result
 * Retry so WorkManager runs the worker again with backoff. A missing auth token ends with Success
 * and no retry, while API and I/O errors retry.
 */
package com.selratia.base.emails.attachments;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.work.BaseWorker;

import java.io.IOException;
import java.util.Iterator;

import app.analytics.GatheringReporter;
import app.email.EmailPostponeClient;
import app.session.TaskTracker;

public final class AttachmentPostponeResolverWorker extends BaseWorker {
    public final AttachmentPostponeResolver postponeResolver;

    public AttachmentPostponeResolverWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, AttachmentPostponeResolver postponeResolver) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.postponeResolver = postponeResolver;
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        AttachmentPostponeResolver resolver = this.postponeResolver;
        AttachmentPostponeResolver.PostponeProcessingResult result;
        try {
            // generateSequence calls PostponeQuery before each step and stops at its first null.
            // Rows are therefore fetched one at a time, always the most overdue one.
            for (Iterator iterator = kotlin.sequences.SequencesKt.generateSequence(new PostponeQuery(resolver)).iterator(); iterator.hasNext();) {
                PostponedAttachment attachment = (PostponedAttachment) iterator.next();
                EmailPostponeClient postponeClient = resolver.postponeClient;
                String postponeId = attachment.postponeId;
                EmailPostponeClient.PostponeResult postponeResult = postponeClient.postpone(postponeId);
                resolver.uploadEventHandler.handleUploadEvent(attachment.localId, postponeResult);
            }
            // Example: three due rows are handled and one row scheduled for later remains, so the
            // timestamp is non-null and the worker retries.
            result = new AttachmentPostponeResolver.PostponeProcessingResult(resolver.repository.getEarliestPostponeTimestamp() != null);
        } catch (NullAuthTokenException e) {
            result = new AttachmentPostponeResolver.PostponeProcessingResult(false);
        } catch (ApiResponseException | IOException e) {
            result = new AttachmentPostponeResolver.PostponeProcessingResult(true);
        }
        return result.shouldRetry ? new ListenableWorker.Result.Retry() : new ListenableWorker.Result.Success();
    }
}
