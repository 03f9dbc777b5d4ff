/*
 * Reads and updates email attachment rows through the content resolver, using the EmailAttachments
 * provider URI. It finds the newest row still waiting for an upload id or postpone id, and reports
 * the earliest postpone timestamp among postponed rows. It also writes a fetched upload id onto a
 * row. Provider RemoteExceptions are rethrown as RuntimeException, so callers face no checked
 * provider errors.
 */
package com.selratia.base.emails.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;

import cursors.SortOrder;
import cursors.SafeCursor;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class AttachmentRepository {
    public final ContentResolver contentResolver;

    public AttachmentRepository(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Returns the row with the highest _id that satisfies both IS NULL conditions, or null when
     * nothing matches.
     */
    public final PostponedAttachment getNextPendingAttachment() {
        Uri uri = ProviderContract.EmailAttachments.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        int pos = 0;
        selectionBuilder.add("upload_id IS NULL");
        selectionBuilder.add("postpone_id IS NULL");
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] projection = microOrm.getProjection(PostponedAttachment.class);
        // The projection is copied before it is added, so the builder does not share the array
        // returned by the mapper.
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        ContentResolver contentResolver = this.contentResolver;
        CursorWrapper wrapper;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            // The LIMIT travels inside the sort-order string, so at most one row comes back: the
            // one with the largest _id.
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "_id DESC LIMIT 1");
            wrapper = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable rows;
        try {
            ArrayList list = new ArrayList<>();
            // Rows are mapped from position 0 until moveToPosition fails. Given the limit above,
            // the list holds zero or one item.
            for (; wrapper.moveToPosition(pos); pos++) {
                list.add(microOrm.fromCursor(wrapper, PostponedAttachment.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            // Closing in finally releases the cursor even when mapping a row throws.
            wrapper.close();
        }
        return (PostponedAttachment) rows.first().orNull();
    }

    /**
     * Returns the smallest postpone_timestamp among rows that have a postpone id but no upload id,
     * or null when there are none. The postpone resolver worker treats null as nothing left to
     * retry.
     */
    public final Long getEarliestPostponeTimestamp() {
        Uri uri = ProviderContract.EmailAttachments.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        selectionBuilder.add("upload_id IS NULL");
        selectionBuilder.add("postpone_id IS NOT NULL");
        String[] columns = {"postpone_timestamp"};
        Collections.addAll(projectionBuilder.columns, columns);
        ContentResolver contentResolver = this.contentResolver;
        SafeCursor safeCursor;
        try {
            // Lets the RemoteException handler below compile.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "postpone_timestamp ASC LIMIT 1");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Reads the single ascending-sorted row's timestamp as a Long; with no row, the result is
        // null.
        return (Long) safeCursor.transform(new SortOrder("postpone_timestamp", 2)).first().orNull();
    }

    /**
     * Writes upload_id on the row whose id column equals attachmentId. For setUploadId(900, 42),
     * the row with id 42 gets upload_id 900, so it no longer matches the pending query.
     */
    public final void setUploadId(long uploadId, long attachmentId) {
        Uri uriWithDontSync = UriQueryUtils.withDontSync(ProviderContract.EmailAttachments.CONTENT_URI);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        selectionBuilder.add("id =?", new Long[]{attachmentId});
        ContentValuesHelper.put(contentValues, uploadId, "upload_id");
        ContentResolver contentResolver = this.contentResolver;
        try {
            new QueryExecutor(1, contentResolver).update(uriWithDontSync, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
            return;
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }
}
