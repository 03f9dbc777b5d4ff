/*
 * Answers queries on the view_all_calls view through the inherited view handler. When the request
 * URI has a mark_as_read query parameter, the current user's actionable calls in that view are
 * marked as seen first, so the returned cursor already shows the change.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

public final class AllCallsView extends BaseContentProvider<ProviderTables.ProviderTable>.ViewQueryHandler {
    public final CallsHandler callsHandler;

    public AllCallsView(CallsHandler callsHandler) {
        callsHandler.super("view_all_calls");
        this.callsHandler = callsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings2, String sortOrder) {
        // Only whether the parameter is present matters, so any value, even an empty one, triggers
        // the update.
        if (uri.getQueryParameter("mark_as_read") != null) {
            CallsHandler.markAsRead(callsHandler, "view_all_calls");
        }
        return super.query(uri, strings, s, strings2, sortOrder);
    }
}
