/*
 * Table handler for smart attribute defaults, whose inner insert handler replaces the table's
 * contents on each insert: it deletes every row, then runs the normal table insert with the given
 * notify uris.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.proguard.Keep;

import provider.ChangeUriResolver;
import sql.ContentDelete;

@Keep
public class SmartAttributeDefaultsUriHandler extends BaseTableHandler {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    public SmartAttributeDefaultsUriHandler() {
        // Passes null helper, resolver and change resolver to the base class.
        super(null, null, null);
    }

    public SmartAttributeDefaultsUriHandler(SQLiteOpenHelper dbHelper, ContentResolver resolver, ChangeUriResolver changeResolver) {
        super(dbHelper, resolver, changeResolver);
    }

    public final class SmartAttributeInsertHandler extends BaseContentProvider<ProviderTables.ProviderTable>.TableInsertHandler {

        /**
         * Kept here as well as passed to the base, since insert needs it for the delete.
         */
        public final String table;

        public SmartAttributeInsertHandler(String table, Uri... notifyUris) {
            super(table, notifyUris);
            this.table = table;
        }

        @Override
        public final Uri insert(Uri uri, ContentValues cv) {
            // The defaults are replaced as a whole, so the table is cleared before each insert.
            ContentDelete delete = new ContentDelete();
            // No where clause is set, so every row of the table is removed; for example, two
            // stored rows become one after an insert.
            delete.table = table;
            delete.execute(helper.getWritableDatabase());
            return super.insert(uri, cv);
        }

    }
}
