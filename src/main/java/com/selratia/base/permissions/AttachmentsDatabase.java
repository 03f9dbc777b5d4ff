/*
 * Adds nothing to BaseTableHandler: its constructor only passes the open helper, content resolver
 * and change-URI resolver to the base class.
 */
package com.selratia.base.permissions;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;
import provider.ChangeUriResolver;

public final class AttachmentsDatabase extends BaseTableHandler {

    public AttachmentsDatabase(SQLiteOpenHelper openHelper, ContentResolver resolver, ChangeUriResolver testUriResolver) {
        super(openHelper, resolver, testUriResolver);
    }

}
