/*
 * Hands an update to the handler that the routing resolver returns for the URI, the UPDATE action
 * and the write delegate. It then clears a cached value so the next read rebuilds it.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.util.ResettableSupplier;

import kotlin.jvm.internal.Intrinsics;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class CachedUpdateHandler extends BaseContentProvider.UpdateOperation {
    public final BaseTableHandler writeDelegate;
    public final DelegatingContentUriHandler routingResolver;
    public final ResettableSupplier<?> cachedReference;

    public CachedUpdateHandler(BaseTableHandler writeDelegate, DelegatingContentUriHandler routingResolver, ResettableSupplier cachedReference) {
        Intrinsics.checkNotNullParameter(cachedReference, "cachedReference");
        this.writeDelegate = writeDelegate;
        this.routingResolver = routingResolver;
        this.cachedReference = cachedReference;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(values, "values");
        int ret = this.routingResolver.handlerFor(uri, ContentUriHandler.Action.UPDATE, this.writeDelegate).update(uri, values, selection, selectionArgs);
        // The reset runs only after the update returns, so a rebuild sees the written rows; if the
        // update throws, the cache keeps its old value.
        this.cachedReference.reset();
        return ret;
    }
}
