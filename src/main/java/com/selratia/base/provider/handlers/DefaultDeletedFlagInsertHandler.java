/*
 * Insert handler that replaces an empty set of values with a single deleted_flag of 0 and
 * otherwise passes the values through unchanged. The insert itself is done by the handler that the
 * delegating handler returns for the URI and the INSERT action, with the table handler passed
 * along.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class DefaultDeletedFlagInsertHandler extends BaseContentProvider.InsertHandler {

    public final DelegatingContentUriHandler delegate;
    public final DeletedFlagTableHandler handler;

    public DefaultDeletedFlagInsertHandler(DelegatingContentUriHandler delegate, DeletedFlagTableHandler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // an empty insert creates a row that is not marked as deleted
        Integer flagValue;
        // Only size 0 yields null; non-empty values are passed on as given, with no deleted_flag
        // added.
        if (contentValues.size() <= 0) {
            flagValue = null;
        } else {
            flagValue = 0;
        }
        if (flagValue == null) {
            // A new ContentValues object is built instead of writing into the caller's empty one.
            contentValues = new ContentValues();
            contentValues.put("deleted_flag", 0);
        }
        DeletedFlagTableHandler handler = this.handler;
        return delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, handler).insert(uri, contentValues);
    }
}
