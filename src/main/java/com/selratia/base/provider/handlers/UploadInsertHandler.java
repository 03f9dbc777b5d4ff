/*
 * Inserts a new uploads row built from an existing upload. The last URI segment is parsed as the
 * source id, and that row is read through the uploads handler. Its model values, minus the
 * BaseModel columns, are merged with the caller's values before the insert. Returns the new row's
 * URI, or null when no source row is found.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.api.model.Upload;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import org.chalup.microorm.MicroOrm;

public final class UploadInsertHandler extends BaseContentProvider.InsertHandler {
    public final DelegatingProviderHandlerTwo uploads;

    public UploadInsertHandler(DelegatingProviderHandlerTwo uploads) {
        super();
        this.uploads = uploads;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A last segment that is not a number makes parseLong throw NumberFormatException before
        // any query runs.
        Uri modelUri = ProviderContract.UploadUri.withId(Long.parseLong(uri.getLastPathSegment()));
        Cursor cursor = this.uploads.query(modelUri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    MicroOrm microOrm = ModelRegistry.adapters;
                    Upload model = microOrm.fromCursor(cursor, Upload.class);
                    model.getClass();
                    ContentValues modelContentValues = microOrm.toContentValues(model);
                    // Removing the BaseModel projection columns keeps the source's values for
                    // those columns out of the new row, unless the caller supplies them.
                    String[] modelFields = microOrm.getProjection(BaseModel.class);
                    int length = modelFields.length;
                    for (int i = 0; i < length; i++) {
                        modelContentValues.remove(modelFields[i]);
                    }
                    // Caller values are laid over the source model's fields so they take precedence.
                    modelContentValues.putAll(values);
                    values.putAll(modelContentValues);
                    // These three columns come straight from the source cursor and overwrite any
                    // caller value for them.
                    values.put("local_uri", cursor.getString(cursor.getColumnIndexOrThrow("local_uri")));
                    values.put("cached", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("cached"))));
                    values.put("notified", Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("notified"))));
                    long uploadId = this.uploads.databaseHelper.getWritableDatabase().insert("uploads", null, values);
                    return ProviderContract.UploadUri.withId(uploadId);
                }
            } finally {
                // The cursor is closed on every path out of the try, including the early return of
                // the new URI.
                CursorHelpers.closeQuietly(cursor);
            }
            return null;
        }
        CursorHelpers.closeQuietly(cursor);
        return null;
    }
}
