/*
 * Inserts a row through the handler the factory picks for the URI. When the insert yields a URI,
 * it then applies the clustered-items preference using the same content values. The
 * ClusteredItemsPreferenceHandler is passed to the factory when the handler is chosen and is also
 * used for the preference step.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class InsertWithNotificationHandler extends BaseContentProvider.InsertHandler {

    public final ClusteredItemsPreferenceHandler notifier;
    public final DelegatingContentUriHandler<ProviderTables.ProviderTable> handlerFactory;
    public final Context context;

    public InsertWithNotificationHandler(
            ClusteredItemsPreferenceHandler notifier,
            DelegatingContentUriHandler<ProviderTables.ProviderTable> handlerFactory,
            Context context) {
        this.notifier = notifier;
        this.handlerFactory = handlerFactory;
        this.context = context;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        ContentUriHandler handler = this.handlerFactory.handlerFor(uri, ContentUriHandler.Action.INSERT, notifier);
        Uri inserted = handler.insert(uri, contentValues);

        // A null result means nothing was inserted, so the preference is left alone and null goes
        // back to the caller.
        if (inserted != null) {
            ClusteredItemsPreferenceHandler.applyClusteredPreference(notifier, contentValues, context);
        }

        return inserted;
    }
}
