/*
 * Replaces local upload and email content ids in insert values with server ids, then hands the
 * insert to whichever handler the router picks for the URI. Each local key is swapped for its
 * server key only when it is present, and the caller's ContentValues is changed in place.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import provider.DelegatingContentUriHandler;
import provider.ContentUriHandler;

public final class LocalIdInsertHandler extends BaseContentProvider.InsertHandler {

    public final DefaultEmailHandler idMapper;

    public final DelegatingContentUriHandler router;

    public LocalIdInsertHandler(DefaultEmailHandler idMapper, DelegatingContentUriHandler router) {
        this.idMapper = idMapper;
        this.router = router;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        final Long localUploadId = contentValues.getAsLong("upload_local_id");
        BaseContentProvider resourceHandler = idMapper;
        if (null != localUploadId) {
            contentValues.put("upload_id", Long.valueOf(resourceHandler.idMapper.toServerId(localUploadId.longValue(), "uploads")));
            contentValues.remove("upload_local_id");
        }
        final Long localEmailContentId = contentValues.getAsLong("email_content_local_id");
        if (null != localEmailContentId) {
            contentValues.put("email_content_id", Long.valueOf(resourceHandler.idMapper.toServerId(localEmailContentId.longValue(), "email_content")));
            contentValues.remove("email_content_local_id");
        }
        // The same ContentValues, now without the local id keys, reach the routed handler, and its
        // returned Uri is passed back unchanged.
        return router.handlerFor(uri, ContentUriHandler.Action.INSERT, resourceHandler).insert(uri, contentValues);
    }

}
