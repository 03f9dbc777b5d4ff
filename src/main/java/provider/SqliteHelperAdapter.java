package provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/** Runs read-only SQL on the database of an open helper. */
public final class SqliteHelperAdapter {
    public final SQLiteOpenHelper openHelper;

    public SqliteHelperAdapter(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public Cursor rawQuery(String sql, String... args) {
        return openHelper.getReadableDatabase().rawQuery(sql, args);
    }
}
