package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * A table handler of the provider's main chain, with no routes of its own: it adds nothing to
 * BaseTableHandler.
 */
public final class ProductsHandler extends BaseTableHandler {

    public ProductsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }

    /**
     * The server id of the deal (the booking of the products) whose local id is given, which a
     * product copied onto it keeps as its provider id; null when the deal is not synced yet.
     */
    public static Long lookupProvider(ProductsHandler handler, Long bookingLocalId) {
        return bookingLocalId == null ? null : handler.idMapper.toServerId(bookingLocalId, "deals");
    }
}
