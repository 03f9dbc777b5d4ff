package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * A table handler of the provider's main chain, with no routes of its own: it adds nothing to
 * BaseTableHandler.
 */
public final class SqliteProviderHandlerA extends BaseTableHandler {

    public SqliteProviderHandlerA(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
