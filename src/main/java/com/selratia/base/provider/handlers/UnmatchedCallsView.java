/*
 * Answers queries on the view_calls_unmatched view through the inherited view handler. A
 * mark_as_read query parameter first marks the current user's actionable calls in that view as
 * seen, so the returned cursor reflects the change.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

public final class UnmatchedCallsView extends BaseContentProvider<ProviderTables.ProviderTable>.ViewQueryHandler {
    public final CallsHandler callsHandler;

    public UnmatchedCallsView(CallsHandler callsHandler) {
        callsHandler.super("view_calls_unmatched");
        this.callsHandler = callsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings2, String sortOrder) {
        // Only whether the parameter is present matters, not its value.
        if (uri.getQueryParameter("mark_as_read") != null) {
            CallsHandler.markAsRead(callsHandler, "view_calls_unmatched");
        }
        return super.query(uri, strings, s, strings2, sortOrder);
    }
}
