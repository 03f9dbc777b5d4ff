/*
 * A table handler for sequences that only passes the database helper, content resolver and
 * change-URI resolver to BaseTableHandler, with no routes or behaviour of its own.
 */
package app.engage.provider;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.provider.handlers.BaseTableHandler;

import provider.ChangeUriResolver;

public final class SequenceTableHandler extends BaseTableHandler {

    public SequenceTableHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
    }
}
