/*
 * A BaseTableHandler that adds nothing to its base; AppointmentInvitationsQueryHandler runs its
 * built query through it with runQuery.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class ProductsPermissionsProvider extends BaseTableHandler {

    public ProductsPermissionsProvider(SQLiteOpenHelper databaseHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, resolver, changeUriResolver);
    }
}
