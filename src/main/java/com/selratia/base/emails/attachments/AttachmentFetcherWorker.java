/*
 * Works through the queue of email attachments that have neither an upload id nor a postpone id,
 * one row at a time. For each row it asks the attachments endpoint for an upload id. When an
 * upload id comes back, it is stored and the upload fetcher is scheduled. Otherwise a download
 * request is posted, and the postpone answer goes to the event handler; a reschedule answer also
 * queues postpone processing five seconds later. API and I/O errors lead to a retry only while an
 * account exists.
 */
package com.selratia.base.emails.attachments;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.util.AccountHelper;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.work.BaseWorker;

import java.io.IOException;

import app.analytics.GatheringReporter;
import app.api.ApiEndpoints;
import app.email.EmailPostponeClient;
import api.ApiClient;
import app.session.TaskTracker;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.Duration;

public final class AttachmentFetcherWorker extends BaseWorker {
    public final AccountHelper accountManagerUtils;
    public final AttachmentPostponeResolverLauncher attachmentPostponeResolverLauncher;
    public final AttachmentsApi attachmentsApi;
    public final AttachmentUploadEventHandler postponeDispatcher;
    public final EmailPostponeClient postponesApi;
    public final AttachmentRepository repository;
    public final UploadFetcherScheduler uploadFetcherLauncher;

    public AttachmentFetcherWorker(Context context, WorkerParameters workerParameters, 
                                   TaskTracker backgroundTaskManager, GatheringReporter interactions, 
                                   EmailPostponeClient postponesApi, AttachmentRepository repository, 
                                   AccountHelper accountManagerUtils, AttachmentPostponeResolverLauncher attachmentPostponeResolverLauncher, 
                                   UploadFetcherScheduler uploadFetcherLauncher, AttachmentsApi attachmentsApi, 
                                   AttachmentUploadEventHandler postponeDispatcher) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.postponesApi = postponesApi;
        this.repository = repository;
        this.accountManagerUtils = accountManagerUtils;
        this.attachmentPostponeResolverLauncher = attachmentPostponeResolverLauncher;
        this.uploadFetcherLauncher = uploadFetcherLauncher;
        this.attachmentsApi = attachmentsApi;
        this.postponeDispatcher = postponeDispatcher;
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        try {
            while (true) {
                PostponedAttachment nextAttachment = this.repository.getNextPendingAttachment();
                if (nextAttachment != null) {
                    // Unboxing requires attachment_server_id to be set on every pending row.
                    long serverId = nextAttachment.attachmentServerId.longValue();
                    long localId = nextAttachment.localId;
                    fetchAttachment(serverId, localId);
                } else {
                    return new ListenableWorker.Result.Success();
                }
            }
        } catch (ApiResponseException e) {
            // A failed HTTP status is retried only while an account is present; see
            // resolveFailureResult.
            return resolveFailureResult();
        } catch (NullAuthTokenException e) {
            // With no auth token, the work fails outright instead of retrying.
            return new ListenableWorker.Result.Failure();
        } catch (IOException e) {
            return resolveFailureResult();
        }
    }

    /**
     * Looks up one attachment by server id and takes one of two paths: store its upload id, or
     * request a download and route the postpone answer to the event handler under localId. An
     * unsuccessful first GET throws before anything local changes.
     */
    public final void fetchAttachment(long attachmentServerId, long localId) throws NullAuthTokenException, ApiResponseException, IOException {
        AttachmentsApi api = this.attachmentsApi;
        ApiEndpoints endpoints = api.urlBuilder;
        // For server id 42 the path is "42.json", added as a child of the attachments endpoint on
        // the API domain.
        String path = attachmentServerId + ".json";
        String url = ApiEndpoints.attachments.child(path).buildUrl(endpoints.getDomain());
        ApiClient.ApiResponse call = api.client.get(url);
        if (!call.isSuccessful()) {
            throw new ApiResponseException(call.code(), call.errorMessage());
        }
        String body = call.body();
        AttachmentUploadIdResponse response = api.gson.fromJson(body, AttachmentUploadIdResponse.class);
        // Gson turns an empty body into null, and a body without attachment or upload_id leaves
        // null here. Each of these cases falls through to the download request below.
        Long uploadId = response != null && response.attachment != null ? response.attachment.uploadId : null;
        if (uploadId != null) {
            // Matches the row by its id column against the server id, then lets the upload fetcher
            // worker pick up the new upload id.
            this.repository.setUploadId(uploadId, attachmentServerId);
            this.uploadFetcherLauncher.scheduleFetch();
            return;
        }
        EmailPostponeClient postponeClient = this.postponesApi;
        ApiEndpoints postponeEndpoints = postponeClient.postponeIdEncoder;
        // For server id 42 this builds attachmentsAlt/42/download.json on the postpone client's
        // domain, and the request posts an empty body.
        String downloadUrl = ApiEndpoints.attachmentsAlt.child(String.valueOf(attachmentServerId)).child("download.json").buildUrl(postponeEndpoints.getDomain());
        ApiClient.ApiResponse downloadCall = postponeClient.api.post(downloadUrl, "");
        downloadCall.builder.header("Content-Type", "application/json");
        EmailPostponeClient.PostponeResult postpone = postponeClient.toPostponeResult(postponeClient.parseResponse(downloadCall));
        // The handler receives every postpone answer, reschedules included, before any scheduling
        // happens.
        this.postponeDispatcher.handleUploadEvent(localId, postpone);
        // Only a reschedule answer queues the postpone resolver, delayed by 5 seconds. That work
        // is enqueued with REPLACE, so each new reschedule resets the pending delay.
        if (postpone instanceof EmailPostponeClient.PostponeResult.Reschedule) {
            Duration duration = Duration.standardSeconds(5L);
            this.attachmentPostponeResolverLauncher.schedulePostponeProcessing(duration);
        }
    }

    /**
     * While an account is signed in, Retry lets WorkManager run the worker again under its
     * backoff. With no account, Failure stops it.
     */
    public final ListenableWorker.Result resolveFailureResult() {
        boolean hasAccount = this.accountManagerUtils.hasAccount();
        if (hasAccount) {
            return new ListenableWorker.Result.Retry();
        }
        if (hasAccount) {
            throw new NoWhenBranchMatchedException();
        }
        return new ListenableWorker.Result.Failure();
    }
}
