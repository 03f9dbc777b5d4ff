package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Table handler that only passes the database helper, resolver and change URI resolver on to
 * BaseTableHandler.
 */
public final class SimpleTableHandler extends BaseTableHandler {
    public SimpleTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
