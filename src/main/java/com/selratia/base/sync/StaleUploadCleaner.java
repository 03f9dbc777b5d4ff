/*
 * Deletes unsynced upload rows that no unsynced attachment row refers to. execute reads the
 * negative ids from uploads, then reads the upload id column from each of three attachment tables
 * using the same id<0 filter, and removes the difference in one delete. Only attachment rows with
 * a negative id count as references. The delete goes to the uploads URI after it passes through
 * UriQueryUtils.withDontSync.
 */
package com.selratia.base.sync;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import cursors.SortOrder;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class StaleUploadCleaner implements SyncTask {
    // Tables that reference uploads, mapped to their upload id column
    public static final Object UPLOAD_ID_BY_URI;
    public final ContentResolver contentResolver;

    static {
        // Each of the three tables is keyed by its URI with upload_id as the referencing column,
        // and an entry added here joins the reference check in execute.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>(ProviderContract.Attachments.CONTENT_URI, "upload_id");
        pairs[1] = new Pair<>(ProviderContract.EmailAttachments.CONTENT_URI, "upload_id");
        pairs[2] = new Pair<>(ProviderContract.EmailTemplateAttachments.CONTENT_URI, "upload_id");
        UPLOAD_ID_BY_URI = MapsKt.mapOf(pairs);
    }

    public StaleUploadCleaner(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    // Reads the given column of all rows that are not yet synced (negative id)
    public final FluentIterable queryUploadIds(Uri uri, String str) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = {str};
        Collections.addAll(projectionBuilder.columns, strArr);
        selectionBuilder.where("id<?", new Integer[]{0});
        SafeCursor safeCursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The query has no sort order, and the id<0 filter applies to the queried table's own
            // id, not to the requested column.
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // RemoteException is wrapped unchecked so callers need not declare it.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Values of the requested column are read out of the cursor into a FluentIterable.
        FluentIterable ids = safeCursor.toFluentIterable(new SortOrder(str, 2));
        return ids;
    }

    @Override // com.selratia.base.sync.SyncTask
    public final void execute() {
        Uri uploadsUri = ProviderContract.Uploads.CONTENT_URI;
        // Candidates are the uploads' own ids, filtered to negative ones.
        FluentIterable uploadIds = queryUploadIds(uploadsUri, "id");
        Object uploadIdByUri = UPLOAD_ID_BY_URI;
        ArrayList referencedIds = new ArrayList<>();
        // References from all three tables are pooled into one list, and duplicates are harmless
        // because the list is only used for subtraction.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) uploadIdByUri).entrySet()) {
            Uri key = (Uri) entry.getKey();
            String value = (String) entry.getValue();
            CollectionsKt.addAll(referencedIds, queryUploadIds(key, value));
        }
        // minus keeps upload ids not present among the references; for example, uploads -1, -2 and
        // -3 with a single reference to -2 leave -1 and -3.
        Collection collection = (Collection) CollectionsKt.minus(uploadIds, referencedIds);
        // When every candidate is referenced, or none exists, no delete is issued.
        if (!collection.isEmpty()) {
            Uri uri = UriQueryUtils.withDontSync(ProviderContract.Uploads.CONTENT_URI);
            DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
            // A single IN condition covers every unreferenced id, so one delete call removes them
            // all.
            deleteBuilder.whereIn("id", collection);
            deleteBuilder.perform(this.contentResolver);
        }
    }
}
