package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Adds nothing to BaseTableHandler; all behaviour comes from the base class and the three
 * arguments passed through.
 */
public final class DelegatingProviderHandlerTwo extends BaseTableHandler {

    public DelegatingProviderHandlerTwo(SQLiteOpenHelper delegate, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(delegate, contentResolver, changeUriResolver);
    }
}
