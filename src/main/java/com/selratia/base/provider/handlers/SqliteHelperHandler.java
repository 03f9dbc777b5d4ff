package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Passes the helper, resolver and change uri resolver straight to BaseTableHandler and adds
 * nothing.
 */
public final class SqliteHelperHandler extends BaseTableHandler {

    public SqliteHelperHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
