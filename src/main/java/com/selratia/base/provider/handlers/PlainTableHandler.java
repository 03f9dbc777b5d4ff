/*
 * Gives the plain base table handler its database, resolver and change-URI resolver, and registers
 * no routes of its own.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class PlainTableHandler extends BaseTableHandler {
    public PlainTableHandler(SQLiteOpenHelper database, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(database, resolver, changeUriResolver);
    }
}
