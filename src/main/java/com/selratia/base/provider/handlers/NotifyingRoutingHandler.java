/*
 * Handles update and delete requests by first invalidating the ContentChangeObserver cache for the
 * URI. It then forwards the call unchanged to the handler that the DelegatingContentUriHandler
 * returns for that URI and action. For every other action supports returns false.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.notifications.ContentChangeObserver;

import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ContentUriHandler;

public final class NotifyingRoutingHandler extends FailingUriHandler {

    public final DelegatingContentUriHandler changeUriHandler;
    public final ContentChangeObserver notifier;

    public NotifyingRoutingHandler(final Context context, final DelegatingContentUriHandler changesUriHandler) {
        this.changeUriHandler = changesUriHandler;
        this.notifier = new ContentChangeObserver(context);
    }

    @Override
    public final boolean supports(final Uri uri, final ContentUriHandler.Action action) {
        // Only UPDATE and DELETE are claimed. Any other action falls through to false, leaving it
        // to the FailingUriHandler base.
        switch (action) {
            case UPDATE:
            case DELETE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // The cache is invalidated before the write is delegated, so this happens even if the
        // delegated handler throws.
        notifier.invalidateCacheForUri(uri);
        // The handler is chosen per call from the URI and action, with this instance passed as the
        // third argument.
        return changeUriHandler.handlerFor(uri, ContentUriHandler.Action.UPDATE, this).update(uri, values, selection, selectionArgs);
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        notifier.invalidateCacheForUri(uri);
        return changeUriHandler.handlerFor(uri, ContentUriHandler.Action.DELETE, this).delete(uri, selection, selectionArgs);
    }
}
