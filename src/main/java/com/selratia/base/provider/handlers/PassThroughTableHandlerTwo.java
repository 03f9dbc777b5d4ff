/*
 * A second table handler that adds nothing: it forwards the database helper, content resolver and
 * change-URI resolver unchanged to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class PassThroughTableHandlerTwo extends BaseTableHandler {
    public PassThroughTableHandlerTwo(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, contentResolver, changeUriResolver);
    }
}
