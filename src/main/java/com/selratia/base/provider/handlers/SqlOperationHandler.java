/*
 * Passes the database helper, content resolver and change Uri resolver straight to
 * BaseTableHandler and adds no behaviour of its own.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class SqlOperationHandler extends BaseTableHandler {

    public SqlOperationHandler(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, contentResolver, changeUriResolver);
    }

}
