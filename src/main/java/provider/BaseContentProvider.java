package provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * A handler of the provider's chain that serves its URIs from one database: each call of the chain
 * goes to the row method of the same kind, and a call is supported when the action is allowed on
 * the URI.
 */
public abstract class BaseContentProvider implements ContentUriHandler {
    public final SQLiteOpenHelper openHelper;
    public final ContentResolver contentResolver;

    public BaseContentProvider(SQLiteOpenHelper openHelper, ContentResolver contentResolver) {
        this.openHelper = openHelper;
        this.contentResolver = contentResolver;
    }

    public abstract Cursor queryRows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    public abstract Uri insertRow(Uri uri, ContentValues values);

    public abstract int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    public abstract int deleteRows(Uri uri, String selection, String[] selectionArgs);

    public abstract String getMimeType(Uri uri);

    public abstract boolean isActionAllowed(Uri uri, ContentUriHandler.Action action);

    @Override
    public boolean supports(Uri uri, ContentUriHandler.Action action) {
        return isActionAllowed(uri, action);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryRows(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return insertRow(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return updateRows(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return deleteRows(uri, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return getMimeType(uri);
    }
}
