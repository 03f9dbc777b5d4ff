/*
 * Holds a content resolver and forwards queries to it. The kind field is only stored.
 */
package app.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class ContentResolverPipe {
    public final int kind;
    public final ContentResolver contentResolver;

    public ContentResolverPipe(int kind, ContentResolver contentResolver) {
        this.kind = kind;
        this.contentResolver = contentResolver;
    }

    /**
     * Returns exactly what the resolver returns, which may be null. Closing the cursor is the
     * caller's job.
     */
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return this.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
