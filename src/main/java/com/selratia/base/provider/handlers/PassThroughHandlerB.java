/*
 * A table handler with no behavior of its own. Its constructor only forwards the helper, resolver
 * and change URI resolver to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class PassThroughHandlerB extends BaseTableHandler {

    public PassThroughHandlerB(final SQLiteOpenHelper sqh, final ContentResolver resolver, final ChangeUriResolver cur) {
        super(sqh, resolver, cur);
    }

}
