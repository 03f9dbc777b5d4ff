package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Handler with no extra routes; all behaviour comes from BaseTableHandler.
 */
public final class PlainHandler extends BaseTableHandler {
    public PlainHandler(SQLiteOpenHelper db, ContentResolver cr, ChangeUriResolver resolver) {
        super(db, cr, resolver);
    }
}
