/*
 * Forwards an update to whichever handler the router picks for the URI and the UPDATE action. Only
 * when rows changed does it then apply the clustered-items preference, using the same values and
 * context.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class UpdateHandler extends BaseContentProvider.UpdateOperation {
    public final ClusteredItemsPreferenceHandler notifier;
    public final DelegatingContentUriHandler router;
    public final Context context;

    public UpdateHandler(ClusteredItemsPreferenceHandler clusteredItemsPreferenceHandler, DelegatingContentUriHandler contentUriHandler, Context context) {
        this.notifier = clusteredItemsPreferenceHandler;
        this.router = contentUriHandler;
        this.context = context;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int result = this.router.handlerFor(uri, ContentUriHandler.Action.UPDATE, this.notifier).update(uri, contentValues, selection, selectionArgs);
        // A zero count skips the preference step, so an update that changes nothing leaves it
        // untouched; the count is returned unchanged either way.
        if (result > 0) {
            ClusteredItemsPreferenceHandler.applyClusteredPreference(this.notifier, contentValues, this.context);
        }
        return result;
    }
}
