package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Table handler for the changes table; ChangesInsertHandler uses its helper for writing.
 */
public final class ChangesTableHandler extends BaseTableHandler {
    public ChangesTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
