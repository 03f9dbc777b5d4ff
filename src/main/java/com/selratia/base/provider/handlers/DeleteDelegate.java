/*
 * Sends each delete to the handler the router picks for the uri and the DELETE action, passing the
 * resource handler along. It then resets the cached supplier and returns the chosen handler's
 * deleted row count.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.util.ResettableSupplier;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class DeleteDelegate extends BaseContentProvider.DeleteHandler {

    public final GenericResourceHandler helper;
    public final DelegatingContentUriHandler router;
    public final ResettableSupplier<?> cache;

    public DeleteDelegate(GenericResourceHandler helper, DelegatingContentUriHandler router, ResettableSupplier<?> cachedReference) {
        this.helper = helper;
        this.router = router;
        cache = cachedReference;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = router.handlerFor(uri, ContentUriHandler.Action.DELETE, helper)
                .delete(uri, selection, selectionArgs);
        // The reset runs after every delete that returns, even one that deleted zero rows. If the
        // chosen handler throws, the reset is skipped.
        cache.reset();
        return deleted;
    }
}
