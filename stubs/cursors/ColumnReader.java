// Stand-in for the bundled cursor library's column reader with a fallback for NULL values.
package cursors;

import android.database.Cursor;

import com.google.common.base.Function;

public class ColumnReader implements Function<Cursor, Object> {
    public final String column;
    public final int type;
    public final Object defaultValue;

    public ColumnReader(String column, int type) {
        this(column, type, null);
    }

    public ColumnReader(String column, int type, Object defaultValue) {
        this.column = column;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object apply(Cursor cursor) {
        Object value = SortOrder.read(cursor, cursor.getColumnIndexOrThrow(column), type);
        return value == null ? defaultValue : value;
    }
}
