/*
 * Table handler that registers the changes path when constructed: inserts go to
 * ChangesInsertHandler, reads use the changes view, and the path reports a directory MIME type.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

public final class ChangesTableHandler extends BaseTableHandler {
    public ChangesTableHandler(SQLiteOpenHelper helper, ContentResolver resolver, ChangeUriResolver changeUriResolver) {
        super(helper, resolver, changeUriResolver);
        // Registration runs in the constructor, and the insert handler receives this handler so
        // that it can reach the database helper.
        register(pathFor("changes"), new HandlerRegistrations().insert(new ChangesInsertHandler(this)).view("changes").mimeType("vnd.android.cursor.dir/vnd.pipejump.changes"));
    }
}
