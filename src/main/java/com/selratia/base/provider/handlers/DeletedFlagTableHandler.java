/*
 * Table handler that adds nothing to BaseTableHandler beyond a distinct type, which
 * DefaultDeletedFlagInsertHandler takes as its argument.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class DeletedFlagTableHandler extends BaseTableHandler {
    public DeletedFlagTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
    }
}
