/*
 * Table handler for visits that only passes its database helper, content resolver and change-URI
 * resolver to BaseTableHandler. The visits query handlers run their queries through it.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class VisitsTableHandler extends BaseTableHandler {

    public VisitsTableHandler(final SQLiteOpenHelper database,
                              final ContentResolver contentResolver,
                              final ChangeUriResolver changeUriResolver) {
        super(database, contentResolver, changeUriResolver);
    }
}
