/*
 * Builds the update for a single currency row, matched by its iso column.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.ContentUpdate;

public final class CurrenciesQuery extends BaseContentProvider<ProviderTables.ProviderTable>.ContentUpdateHandler {

    public CurrenciesQuery(BaseTableHandler baseTableHandler, Uri[] uris) {
        baseTableHandler.super(uris);
    }

    @Override
    public final ContentUpdate createQuery(Uri uri) {
        ContentUpdate update = new ContentUpdate();
        update.table = "currencies";
        // The code is passed as a bound argument; a URI ending in /EUR targets the row whose iso
        // is 'EUR'.
        update.where("iso= ?", new String[]{uri.getLastPathSegment()});
        return update;
    }
}
