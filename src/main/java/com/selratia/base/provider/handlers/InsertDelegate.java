/*
 * Sends each insert to the handler the router picks for the uri and the INSERT action, passing the
 * table handler along. It then resets the cached supplier and returns the uri the chosen handler
 * produced.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.util.ResettableSupplier;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class InsertDelegate extends BaseContentProvider.InsertHandler {

    public final BaseTableHandler helper;
    public final DelegatingContentUriHandler router;
    public final ResettableSupplier<?> cache;

    public InsertDelegate(BaseTableHandler helper, DelegatingContentUriHandler router, ResettableSupplier<?> cachedReference) {
        this.helper = helper;
        this.router = router;
        cache = cachedReference;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Uri inserted = router.handlerFor(uri, ContentUriHandler.Action.INSERT, helper)
                .insert(uri, values);
        // The reset runs only after insert returns normally. An exception from the chosen handler
        // skips it and leaves the cached value in place.
        cache.reset();
        return inserted;
    }
}
