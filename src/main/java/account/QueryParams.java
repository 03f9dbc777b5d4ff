package account;

import android.net.Uri;

/**
 * One provider query: the uri to read, the columns, the where clause with its '?' arguments and
 * the sort order (null for the provider's default).
 */
public final class QueryParams {
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    /** Every caller passes 9 as the last argument; the query takes nothing from it. */
    public QueryParams(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, int flags) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }
}
