/*
 * A table handler that adds no behaviour of its own; its constructor passes the helper and both
 * resolvers to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class BasicResourceHandler extends BaseTableHandler {
    public BasicResourceHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
