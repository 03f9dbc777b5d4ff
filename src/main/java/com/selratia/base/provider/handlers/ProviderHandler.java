package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Table handler with only the base-class behaviour.
 */
public final class ProviderHandler extends BaseTableHandler {
    public ProviderHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver resolver) {
        super(helper, contentResolver, resolver);
    }
}
