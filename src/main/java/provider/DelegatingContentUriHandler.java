package provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered chain of handlers: each call goes to the first handler in {@link #handlers} that
 * supports its URI and action. The chain is filled by its owner (PjProviderModule). T is the table
 * type of the provider the chain serves, as some callers name it.
 */
public class DelegatingContentUriHandler<T> implements ContentUriHandler {

    /** The handlers in the order they are asked. */
    public final List<ContentUriHandler> handlers = new ArrayList<>();

    /**
     * The first handler that supports the call, asked after {@code caller} when the caller is in
     * the chain (so a handler can pass a call on to the rest of the chain), else from the start.
     * The caller may be a handler that routes through this chain without being in it.
     */
    public ContentUriHandler handlerFor(Uri uri, ContentUriHandler.Action action, Object caller) {
        int start = caller == null ? 0 : handlers.indexOf(caller) + 1;
        for (int i = start; i < handlers.size(); i++) {
            ContentUriHandler handler = handlers.get(i);
            if (handler != caller && handler.supports(uri, action)) {
                return handler;
            }
        }
        throw new UnsupportedOperationException("No handler for " + action + " " + uri);
    }

    /** Supported when one of the handlers supports the call. */
    @Override
    public boolean supports(Uri uri, ContentUriHandler.Action action) {
        for (ContentUriHandler handler : handlers) {
            if (handler.supports(uri, action)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return handlerFor(uri, ContentUriHandler.Action.QUERY, null).query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return handlerFor(uri, ContentUriHandler.Action.INSERT, null).insert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return handlerFor(uri, ContentUriHandler.Action.UPDATE, null).update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return handlerFor(uri, ContentUriHandler.Action.DELETE, null).delete(uri, selection, selectionArgs);
    }

    /** The MIME type comes from the handler that serves queries on the URI. */
    @Override
    public String getType(Uri uri) {
        return handlerFor(uri, ContentUriHandler.Action.QUERY, null).getType(uri);
    }
}
