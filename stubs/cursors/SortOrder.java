// Stand-in for the bundled cursor library's column reader: reads one column of the current row as a typed value.
package cursors;

import android.database.Cursor;

import com.google.common.base.Function;

public class SortOrder implements Function<Cursor, Object> {
    public static final int STRING = 0;
    public static final int INTEGER = 1;
    public static final int LONG = 2;
    public static final int BOOLEAN = 3;

    public final String column;
    public final int type;

    public SortOrder(String column, int type) {
        this.column = column;
        this.type = type;
    }

    @Override
    public Object apply(Cursor cursor) {
        return read(cursor, cursor.getColumnIndexOrThrow(column), type);
    }

    static Object read(Cursor cursor, int index, int type) {
        if (cursor.isNull(index)) {
            return null;
        }
        switch (type) {
            case STRING:
                return cursor.getString(index);
            case INTEGER:
                return cursor.getInt(index);
            case LONG:
                return cursor.getLong(index);
            case BOOLEAN:
                return cursor.getInt(index) != 0;
            default:
                throw new IllegalArgumentException("Unknown column type " + type);
        }
    }
}
