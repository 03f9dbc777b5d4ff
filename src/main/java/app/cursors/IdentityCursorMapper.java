package app.cursors;

import android.database.Cursor;

import com.google.common.base.Function;

/**
 * Hands the query's cursor on unchanged, so a loader delivers the open cursor itself.
 */
public enum IdentityCursorMapper implements Function<Cursor, Cursor> {
    INSTANCE;

    @Override
    public Cursor apply(Cursor cursor) {
        return cursor;
    }
}
