/*
 * Table handler that registers no routes of its own; it only hands the database helper, content
 * resolver and change-URI resolver to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class DelegatingProviderHandler extends BaseTableHandler {

    public DelegatingProviderHandler(SQLiteOpenHelper mDelegate, ContentResolver mContentResolver, ChangeUriResolver changeUriResolver) {
        super(mDelegate, mContentResolver, changeUriResolver);
    }
}
