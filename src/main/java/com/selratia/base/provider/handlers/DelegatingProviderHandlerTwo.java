/*
 * Registers two routes on BaseTableHandler. A query on uploads/# reads the single uploads row
 * whose _id is the URI's last segment. An insert on copy/uploads/# is handled by
 * UploadInsertHandler. The segments are appended in the order shown, which gives those two
 * patterns.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * The uploads handler: serves an upload's row and its copy (see {@link UploadInsertHandler}).
 */
public final class DelegatingProviderHandlerTwo extends BaseTableHandler {

    public DelegatingProviderHandlerTwo(SQLiteOpenHelper delegate, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(delegate, contentResolver, changeUriResolver);
        // An upload's copy (copy/uploads/#), made from the upload's row (uploads/#).
        final UriPath uploadPath = pathFor("uploads");
        uploadPath.appendIdSegment();
        register(uploadPath, new HandlerRegistrations().query(new QueryHandler() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // Only the id from the URI filters the rows. The caller's selection and
                // selectionArgs are not used, and the sort order is passed through unchanged.
                return helper.getReadableDatabase().query("uploads", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            }
        }));
        final UriPath copyPath = pathFor("copy");
        copyPath.appendSegment("uploads");
        copyPath.appendIdSegment();
        // UploadInsertHandler receives this handler as its owner.
        register(copyPath, new HandlerRegistrations().insert(new UploadInsertHandler(this)));
    }
}
