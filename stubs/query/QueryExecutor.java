// Stand-in for the bundled query executor library: runs provider calls on a ContentResolver (kind 1) or a ContentProviderClient (kind 0).
package query;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

public class QueryExecutor {
    private final int kind;
    private final Object target;

    public QueryExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException {
        if (kind == 1) {
            return ((ContentResolver) target).query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return ((ContentProviderClient) target).query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) throws RemoteException {
        if (kind == 1) {
            return ((ContentResolver) target).update(uri, values, selection, selectionArgs);
        }
        return ((ContentProviderClient) target).update(uri, values, selection, selectionArgs);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
        if (kind == 1) {
            return ((ContentResolver) target).delete(uri, selection, selectionArgs);
        }
        return ((ContentProviderClient) target).delete(uri, selection, selectionArgs);
    }
}
