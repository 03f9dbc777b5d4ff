package provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * One link of the content provider's URI handling: PjProvider hands every call to a handler, and a
 * {@link DelegatingContentUriHandler} passes it to the first of its handlers that supports the URI
 * and action.
 */
public interface ContentUriHandler {

    /** The provider call being routed. */
    enum Action {
        QUERY,
        INSERT,
        UPDATE,
        DELETE,
        GET_TYPE
    }

    /** Whether this handler takes the given call for the URI. */
    boolean supports(Uri uri, Action action);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Uri insert(Uri uri, ContentValues values);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri uri);
}
