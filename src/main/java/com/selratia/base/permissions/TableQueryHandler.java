package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

/**
 * Table handler for the booking permission queries; it adds nothing to BaseTableHandler.
 */
public final class TableQueryHandler extends BaseTableHandler {

    public TableQueryHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }

}
