/*
 * Copies existing repository documents onto another attachable item in a single content-provider
 * batch. start packs the destination item URI and the attachment ids into an intent.
 * onHandleNonNullIntent runs copyAttachments only while it holds the shared entry gate, and
 * releases the gate afterwards. For each id, copyAttachments reads the document's upload id and
 * queues two inserts: one that copies the upload, and one that creates a document under the
 * destination and is linked to that copy by back-reference. onCreate sets entryGate and
 * contentResolver, which the handler relies on.
 */
package com.selratia.base.files;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.selratia.base.BaseApplication;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.api.model.Upload;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseDetailsActivityWithTabs;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.NonNullIntentService;
import com.selratia.base.util.SessionPreferences;

import java.util.ArrayList;

import app.session.ConcurrencyGate;
import app.session.ShutdownTask;

public class AttachFromRepoService extends NonNullIntentService {

    public static class AttachFromRepoModule {

        /**
         * Hands out a shared shutdown-handler constant rather than a new object, so every instance
         * of this service contends for the same gate.
         */
        public ConcurrencyGate provideEntryGate() {
            return ShutdownTask.ATTACH_FILE_FROM_REPO_SHUTDOWN_HANDLER;
        }

    }

    public ConcurrencyGate entryGate;

    public ContentResolver contentResolver;

    public AttachFromRepoService() {
        super("AttachFromRepoService");
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        // When the gate cannot be acquired the intent is dropped with no work and no log; the
        // finally releases the gate even if copyAttachments throws.
        if (entryGate.tryAcquire()) {
            try {
                copyAttachments(intent);
            } finally {
                entryGate.release();
            }
        }
    }

    public final void copyAttachments(Intent intent) {
        final Uri destinationAttachableUri = intent.getData();
        // The destination's MIME type decides which kind of Attachable is built; a type matching
        // none of the known kinds throws IllegalStateException here, before any query runs.
        final Attachable attachable = new Attachable(destinationAttachableUri,
                getContentResolver().getType(destinationAttachableUri));
        final long[] attachmentIds = intent.getLongArrayExtra("extra_attachment_ids");

        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Each id adds either zero or two operations: an id with no matching document row is
        // skipped, and only the first matching row is read.
        for (long attachmentId : attachmentIds) {
            final Cursor documentsCursor = contentResolver.query(
                    ProviderContract.DocumentUris.CONTENT_URI,
                    new String[] {"upload_local_id"},
                    BaseColumns._ID + "=?",
                    new String[] {Long.toString(attachmentId)},
                    null
            );
            try {
                if (documentsCursor != null && documentsCursor.moveToFirst()) {
                    final int columnIdx = documentsCursor.getColumnIndexOrThrow("upload_local_id");
                    final long uploadId = documentsCursor.getLong(columnIdx);
                    final ContentValues uploadCopyValues = new ContentValues();
                    SessionPreferences.Provider.get();
                    uploadCopyValues.put("user_id", SessionPreferences.getCurrentUserId());
                    // Copies the upload found for this document, e.g. upload 42 gives a URI built
                    // from the "copy" path, the Upload model and the segment "42", stamped with
                    // the current user id.
                    operations.add(ContentProviderOperation.newInsert(
                            ProviderTables.URIS.path("copy").forModel(Upload.class).path(Long.toString(uploadId)).build())
                                    .withValues(uploadCopyValues)
                                    .build());

                    final ContentValues documentCreateValues = new ContentValues();
                    SessionPreferences.Provider.get();
                    documentCreateValues.put("user_id", SessionPreferences.getCurrentUserId());
                    operations.add(ContentProviderOperation
                            .newInsert(attachable.buildDocumentsUri())
                            .withValues(documentCreateValues)
                            .withValueBackReference("upload_id", operations.size() - 1)
                            .build());
                }
            } finally {
                CursorHelpers.closeQuietly(documentsCursor);
            }
        }

        // An empty list, from no ids or no matching rows, skips the batch entirely.
        if (!operations.isEmpty()) {
            final String authority = "com.selratia.base.provider.PjProvider";
            try {
                contentResolver.applyBatch(authority, operations);
            } catch (Exception e) {
                Log.e(AttachFromRepoService.class.getSimpleName(),
                        "Could not copy attachments and uploads", e);
            }
        }
    }

    public static void start(BaseDetailsActivityWithTabs activity,
                             Uri attachable,
                             long... attachmentIds) {
        activity.startService(new Intent(activity, AttachFromRepoService.class)
                .setData(attachable)
                .putExtra("extra_attachment_ids", attachmentIds));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final ServiceComponentImpl serviceComponent = BaseApplication.serviceComponent(this);
        // The module is created by hand here, and the null check mirrors what a generated provider
        // method would do before the gate is stored.
        final AttachFromRepoModule m = new AttachFromRepoModule();
        final ConcurrencyGate gate = m.provideEntryGate();
        dagger.internal.Preconditions.checkNotNullFromProvides(gate);
        entryGate = gate;
        contentResolver = serviceComponent.appComponent.getContentResolver();
    }
}
