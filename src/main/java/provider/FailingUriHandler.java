package provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * A handler that supports every call and refuses each one: the last entry of a chain, so a URI no
 * other handler takes fails loudly; subclasses override the calls (and supports) they serve.
 */
public class FailingUriHandler implements ContentUriHandler {

    @Override
    public boolean supports(Uri uri, ContentUriHandler.Action action) {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Unsupported query " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Unsupported insert " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Unsupported update " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Unsupported delete " + uri);
    }

    /** A URI that no handler queries has no type (as ContentProvider.getType answers for an unknown URI). */
    @Override
    public String getType(Uri uri) {
        return null;
    }
}
