package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.analytics.GatheringReporter;
import com.selratia.base.provider.ProviderContract;

import provider.ChangeUriResolver;

/**
 * Handler of the lookups that join no table of their own: phone numbers to their leads and
 * contacts (lookups/<number>), and the actionable item counts of one item type, inserted anew
 * (actionable_items/<type>) or deleted (actionable_items_counts/<type>).
 */
public final class BasicHandler extends BaseTableHandler {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the helper, resolver and change-URI resolver to the base handler and registers the
     * routes above; the reporter gets the numbers that the phone lookup can't normalize.
     */
    public BasicHandler(SQLiteOpenHelper db, ContentResolver cr, ChangeUriResolver resolver, GatheringReporter errorReporter) {
        super(db, cr, resolver);
        addRoute("lookups/*", new Route(cr, new PhoneLookupHandler(this, errorReporter), null, null, null, null, new Uri[]{ProviderContract.LookupUris.CONTENT_URI}));
        addRoute("actionable_items/*", new Route(cr, null, new ActionableItemsInsertHandler(this), null, null, null, new Uri[]{ProviderContract.ActionableItems.URI}));
        Uri[] countUris = {ProviderContract.ActionableItemsCountsContract.CONTENT_URI};
        addRoute("actionable_items_counts/*", new Route(cr, null, null, null, new ActionableItemsCountHandler(this, countUris), null, countUris));
    }

    private void addRoute(String path, Route route) {
        int code = handlers.size();
        uriMatcher.addURI(authority, path, code);
        handlers.put(code, route);
    }
}
