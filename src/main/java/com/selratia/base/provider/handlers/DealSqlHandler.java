/*
 * Table handler for deals that adds nothing to BaseTableHandler; its constructor passes the open
 * helper, content resolver and change-uri resolver straight through.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class DealSqlHandler extends BaseTableHandler {
    public DealSqlHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
