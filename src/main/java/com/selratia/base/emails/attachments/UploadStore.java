/*
 * Reads and writes upload data through the app's content provider, using the resolver of the held
 * Context. saveUpload converts an Upload model to ContentValues through the registered adapters
 * and inserts it into the uploads table without triggering sync. getPendingUploadId searches the
 * attachments table for the newest row that has an upload_id but no uuid. It returns that upload
 * id, or null when no row matches.
 */
package com.selratia.base.emails.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Upload;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.ColumnReader;
import cursors.SafeCursor;

public final class UploadStore {

    public final Context context;

    public UploadStore(Context context) {
        this.context = context;
    }

    public final void saveUpload(Upload upload) {
        ContentInsertBuilder insertBuilder = ContentBuilderFactory.newInsert(
                UriQueryUtils.withDontSync(ProviderContract.Uploads.contentUri));

        // The adapters decide which columns the Upload model fills. The insert below copies them
        // all unchanged.
        ContentValues contentValues = ModelRegistry.adapters.toContentValues(upload);
        insertBuilder.contentValues.putAll(contentValues);

        insertBuilder.insert(context.getContentResolver());

    }

    public final Long getPendingUploadId() {
        Uri contentUri = ProviderContract.Attachments.contentUri;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The two where clauses together select attachments that already have an upload id but
        // still lack a uuid.
        selectionBuilder.where("uuid IS NULL");
        selectionBuilder.where("upload_id IS NOT NULL");
        ContentResolver contentResolver = context.getContentResolver();
        SafeCursor safeCursor;
        try {
            // lets javac accept the RemoteException handler below
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver)
                    .query(contentUri,
                    projectionBuilder.build(),
                    selectionBuilder.selection(),
                    selectionBuilder.selectionArgs(),
                    "_id DESC LIMIT 1");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Reads upload_id from the first row. On an empty cursor, first() is absent and orNull
        // turns that into a null return.
        return (Long) safeCursor.toFluentIterable(new ColumnReader("upload_id", 2)).first().orNull();
    }
}
