/*
 * A BaseTableHandler that adds nothing to its base; AppointmentContextsQueryHandler runs its built
 * query through it with runQuery.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class PermissionsProvider extends BaseTableHandler {

    public PermissionsProvider(SQLiteOpenHelper databaseHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, resolver, changeUriResolver);
    }
}
