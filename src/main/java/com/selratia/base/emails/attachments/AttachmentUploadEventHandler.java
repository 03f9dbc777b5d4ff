/*
 * Applies the outcome of a postponed attachment upload request to local state. A Reschedule result
 * rewrites the postponed attachment row with a new postpone id and due time. A Success result with
 * a successful response records the upload id and then queues a fetch. A Failure result deletes
 * the row. The row is addressed only by the id in a model-registry URI marked withDontSync,
 * because no conditions are added to the selection builder. The repository supplies both the
 * content resolver and the upload-id store.
 */
package com.selratia.base.emails.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentValuesHelper;
import query.SelectionBuilder;
import app.email.EmailPostponeClient;

import java.util.concurrent.TimeUnit;

public final class AttachmentUploadEventHandler {

    public final AttachmentRepository uploadStore;

    public final UploadFetcherScheduler fetcherScheduler;

    public AttachmentUploadEventHandler(AttachmentRepository uploadStore, UploadFetcherScheduler fetcherScheduler) {
        this.uploadStore = uploadStore;
        this.fetcherScheduler = fetcherScheduler;
    }

    /**
     * Dispatches on the concrete result type. Any other subtype, or a Success whose response flag
     * is false, leaves the row and the scheduler untouched.
     */
    public final void handleUploadEvent(long postponedAttachmentId, EmailPostponeClient.PostponeResult result) {
        if (result instanceof EmailPostponeClient.PostponeResult.Reschedule) {
            final EmailPostponeClient.PostponeResult.Reschedule retry = (EmailPostponeClient.PostponeResult.Reschedule) result;
            ContentResolver contentResolver = uploadStore.contentResolver;
            String postponeId = retry.postponeId;
            Uri contentUri = ProviderContract.PostponedAttachments.contentUri;
            Uri uri = UriQueryUtils.withDontSync((ProviderTables.modelRegistry
                    .builderFor(PostponedAttachment.class)).withId(postponedAttachmentId).build());
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ContentValues values = new ContentValues();
            ContentValuesHelper.put(values, postponeId, "postpone_id");
            long currentTimeMillis = System.currentTimeMillis();
            // postpone_timestamp holds an absolute due time in epoch milliseconds, while waitTime
            // is in seconds. For example, a waitTime of 30 with the clock at 1,000,000 ms stores
            // 1,030,000.
            ContentValuesHelper.put(values, TimeUnit.SECONDS.toMillis(retry.waitTime) + currentTimeMillis, "postpone_timestamp");
            try {
                // lets javac accept the RemoteException handler below
                if (false) {
                    throw (RemoteException) null;
                }
                contentResolver.update(uri, values, selectionBuilder.selection(), selectionBuilder.selectionArgs());
            } catch (RemoteException e) {
                // Rewraps the checked exception so callers need not declare it.
                throw new RuntimeException("Unexpected exception: ", e);
            }
        } else if (result instanceof EmailPostponeClient.PostponeResult.Success) {
            final EmailPostponeClient.PostponeResult.Success success = (EmailPostponeClient.PostponeResult.Success) result;
            if (success.response.success) {
                // Both numbers are unboxed with longValue, so a response with a null uploadId or
                // id throws here.
                Number uploadId = success.response.attachment.uploadId;
                long uploadIdValue = uploadId.longValue();
                Number id = success.response.attachment.id;
                // Arguments go in the order upload id, then attachment id.
                uploadStore.setUploadId(uploadIdValue, id.longValue());
                // The fetch is queued only after the upload id has been stored.
                fetcherScheduler.scheduleFetch();
            }
        } else if (result instanceof EmailPostponeClient.PostponeResult.Failure) {
            ContentResolver contentResolver = uploadStore.contentResolver;
            Uri contentUri = ProviderContract.PostponedAttachments.contentUri;
            Uri uri = UriQueryUtils.withDontSync((ProviderTables.modelRegistry
                    .builderFor(PostponedAttachment.class)).withId(postponedAttachmentId).build());
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            try {
                // lets javac accept the RemoteException handler below
                if (false) {
                    throw (RemoteException) null;
                }
                // The delete uses the same id-only URI as the reschedule update, so it removes
                // exactly that postponed attachment row.
                contentResolver.delete(uri, selectionBuilder.selection(), selectionBuilder.selectionArgs());
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
        }
    }
}
