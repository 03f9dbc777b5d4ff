/*
 * Table handler with no behavior of its own beyond BaseTableHandler. It exposes a VERSION constant
 * and passes the open helper, resolver and change-URI resolver to the base class.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class PermissionsDatabase extends BaseTableHandler {
    public static final int VERSION = 0;

    public PermissionsDatabase(
            final SQLiteOpenHelper openHelper,
            final ContentResolver resolver,
            ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }

}
