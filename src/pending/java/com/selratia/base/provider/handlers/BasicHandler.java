package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Handler that adds no routes of its own and relies entirely on BaseTableHandler.
 */
public final class BasicHandler extends BaseTableHandler {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes the helper, resolver and change-URI resolver straight to the base handler.
     */
    public BasicHandler(SQLiteOpenHelper db, ContentResolver cr, ChangeUriResolver resolver) {
        super(db, cr, resolver);
    }
}
