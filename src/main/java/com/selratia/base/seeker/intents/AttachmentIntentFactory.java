/*
 * Turns an online search hit for an attachment into an intent that opens the attachment's parent
 * record with that attachment highlighted. createIntent calls query to fetch the non-deleted
 * attachment rows whose id equals the hit's remote id. It maps every row into an AttachmentMapping
 * and closes the cursor before looking at the result. Only a single match yields an intent. No
 * match, several matches, or any failure while resolving the parent URI or building the intent
 * yields null.
 */
package com.selratia.base.seeker.intents;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.document.AttachableType;
import com.selratia.base.files.DocumentIntents;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.OnlineSearchMetadata;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AttachmentIntentFactory implements SearchIntentProvider {

    /**
     * Used by query for every lookup and set once at construction.
     */
    public final ContentResolver contentResolver;

    public AttachmentIntentFactory(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final Intent createIntent(OnlineSearchMetadata result) {
        // These three columns are the ones named by the Column annotations on AttachmentMapping,
        // so a new field there needs a matching column name here.
        CursorWrapper cursor = query(ProviderContract.Attachments.CONTENT_URI, result,
                "_id",
                "local_attachable_id",
                "attachable_type");

        FluentIterable<AttachmentMapping> mappings;
        try {
            List<AttachmentMapping> rows = new ArrayList<>();
            // moveToPosition returns false once position passes the last row, which ends the loop,
            // and an empty cursor adds nothing.
            for (int position = 0; cursor.moveToPosition(position); position++) {
                rows.add(ModelRegistry.adapters.fromCursor(cursor, AttachmentMapping.class));
            }
            mappings = FluentIterable.from(rows);
        } finally {
            // Closing in finally releases the cursor even when a row fails to map. The rows are
            // already copied into the list, so nothing reads the cursor afterwards.
            cursor.close();
        }
        List<AttachmentMapping> attachments = mappings.toList();
        // Example: zero rows or two rows for the same remote id both return null, since the target
        // would be missing or ambiguous.
        if (attachments.size() != 1) {
            return null;
        }
        AttachmentMapping attachment = attachments.get(0);
        try {
            // AttachableType.fromString picks the parent type from the stored string, and uriFor
            // builds the parent's URI from its local id. The attachment's own _id is passed as the
            // single item to highlight.
            return DocumentIntents.highlightIntent(
                    AttachableType.fromString(attachment.getAttachableType()).uriFor(attachment.getLocalAttachableId()),
                    Lists.newArrayList(new Long[]{attachment.getRowId()}));
        } catch (Throwable throwable) {
            // Any throwable from the type lookup, URI building or intent creation becomes null
            // instead of propagating.
            return null;
        }
    }

    /**
     * Builds a projection from the given column names and adds a condition matching the result's
     * remote id against the id column and one requiring deleted_flag 0. It runs the query through
     * QueryExecutor and wraps the cursor in SafeCursor. A RemoteException is rethrown unchecked,
     * so callers see only a RuntimeException.
     */
    private CursorWrapper query(Uri contentUri, OnlineSearchMetadata result, String... columnNames) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, columnNames);
        selectionBuilder.where("id=?", new Long[]{result.getObjectRemoteId()});
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        try {
            Cursor cursor = new QueryExecutor(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            return new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * Holds one attachment row as read from the cursor: the parent's local id, the parent type
     * string and the attachment's own _id. Value equality covers all three fields.
     */
    public static final class AttachmentMapping {
        @org.chalup.microorm.annotations.Column("local_attachable_id")
        private final long localAttachableId;
        @org.chalup.microorm.annotations.Column("attachable_type")
        private final String attachableType;
        @org.chalup.microorm.annotations.Column("_id")
        private final long rowId;

        public AttachmentMapping(final long localAttachableId, final String attachableType, final long rowId) {
            this.localAttachableId = localAttachableId;
            this.attachableType = attachableType;
            this.rowId = rowId;
        }

        public final String getAttachableType() {
            return attachableType;
        }

        public final long getLocalAttachableId() {
            return localAttachableId;
        }

        public final long getRowId() {
            return rowId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AttachmentMapping)) return false;

            AttachmentMapping that = (AttachmentMapping) o;
            if (localAttachableId != that.localAttachableId) return false;
            if (!Objects.equals(attachableType, that.attachableType)) return false;
            return rowId == that.rowId;

        }

        @Override
        public final int hashCode() {
            int result = Long.hashCode(localAttachableId);
            result = 31 * result + (attachableType == null ? 0 : attachableType.hashCode());
            result = 31 * result + Long.hashCode(rowId);
            return result;
        }

        @Override
        public final String toString() {
            // Labels rowId by its column name _id.
            return "AttachmentMapping(localAttachableId=" + localAttachableId + ", attachableType=" + attachableType + ", _id=" + rowId + ')';
        }
    }
}
