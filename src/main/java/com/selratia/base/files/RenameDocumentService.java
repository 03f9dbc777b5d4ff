/*
 * Background service that renames the upload behind a document. It looks up the upload_local_id of
 * the document at the intent's data uri. If one is found, it writes the new name from
 * "extra_new_filename" into that upload row and sets modified_flag to 1. If no id is found, it
 * logs an error and changes nothing.
 */
package com.selratia.base.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import checks.Preconditions;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.NonNullIntentService;
import cursors.ColumnReader;
import cursors.SafeCursor;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import java.util.Collections;

public class RenameDocumentService extends NonNullIntentService {
    public static final int DEFAULT_ID = 0;

    public RenameDocumentService() {
        super("RenameDocumentService");
    }

    @Override // com.selratia.base.util.NonNullIntentService
    public final void onHandleNonNullIntent(Intent intent) {
        Uri data = intent.getData();
        // Both checks run before any database access, so a missing uri or a missing extra fails
        // without touching the provider.
        Preconditions.checkArgument("Document uri is not passed properly", data != null);
        Preconditions.checkArgument("New filename was not supplied", intent.hasExtra("extra_new_filename"));
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"upload_local_id"};
        Collections.addAll(projection.columns, columns);
        ContentResolver contentResolver = getContentResolver();
        SafeCursor safeCursor;
        try {
            // Lets the checked RemoteException be caught below.
            if (false) {
                throw (RemoteException) null;
            }
            // The document uri is queried with an empty selection, so every row the uri returns is
            // read, but only the first one is used.
            Cursor cursor = new ResolverQuery(1, contentResolver).query(data, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // The value is null when the query yields no row; for example, a first row holding 42
        // leads to an update of Uploads.buildUri(42).
        Long uploadLocalId = (Long) safeCursor.readColumn(new ColumnReader("upload_local_id", 2)).first().orNull();
        if (uploadLocalId != null) {
            Uri uploadUri = ProviderContract.Uploads.buildUri(uploadLocalId);
            SelectionBuilder updateSelection = new SelectionBuilder();
            ContentValues values = new ContentValues();
            ContentValuesHelper.put(values, intent.getStringExtra("extra_new_filename"), "file_name");
            // Setting modified_flag to 1 marks the upload row as locally changed, in the same
            // update as the new name.
            ContentValuesHelper.put(values, 1, "modified_flag");
            ContentResolver contentResolver2 = getContentResolver();
            try {
                // Lets the checked RemoteException be caught below.
                if (false) {
                    throw (RemoteException) null;
                }
                // The update targets the single upload uri with an empty selection. The method
                // returns right after it, so the error log below runs only when no upload id was
                // found.
                contentResolver2.update(uploadUri, values, updateSelection.getSelection(), updateSelection.getSelectionArgs());
                return;
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
        }
        Log.e("RenameDocumentService", "Something went wrong during filename change for upload, cursor is null");
    }
}
