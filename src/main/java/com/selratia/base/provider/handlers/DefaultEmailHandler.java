package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Table handler for default emails, with only the base table behaviour.
 */
public final class DefaultEmailHandler extends BaseTableHandler {
    public DefaultEmailHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(helper, contentResolver, changeUriResolver);
    }
}
