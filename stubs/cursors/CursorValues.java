// Stand-in for the bundled cursor library's one-value lookup: the column of the first row, or the default when there is none.
package cursors;

import android.database.Cursor;

public final class CursorValues {
    private CursorValues() {
    }

    public static Object lookupValue(String column, Cursor cursor, Object defaultValue) {
        try {
            if (!cursor.moveToFirst()) {
                return defaultValue;
            }
            int index = cursor.getColumnIndexOrThrow(column);
            switch (cursor.getType(index)) {
                case Cursor.FIELD_TYPE_NULL:
                    return defaultValue;
                case Cursor.FIELD_TYPE_INTEGER:
                    return cursor.getLong(index);
                case Cursor.FIELD_TYPE_FLOAT:
                    return cursor.getDouble(index);
                case Cursor.FIELD_TYPE_BLOB:
                    return cursor.getBlob(index);
                default:
                    return cursor.getString(index);
            }
        } finally {
            cursor.close();
        }
    }
}
