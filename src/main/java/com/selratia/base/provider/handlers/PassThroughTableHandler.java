/*
 * Table handler with no behavior of its own: its constructor passes the database helper, content
 * resolver and change-URI resolver straight to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class PassThroughTableHandler extends BaseTableHandler {
    public PassThroughTableHandler(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, contentResolver, changeUriResolver);
    }
}
