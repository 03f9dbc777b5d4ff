package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

/**
 * A table handler of the provider's permissions chain, with no routes of its own: it adds nothing
 * to BaseTableHandler.
 */
public final class LeadsPermissionsProvider extends BaseTableHandler {

    public LeadsPermissionsProvider(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);
    }
}
