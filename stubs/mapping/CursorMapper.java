// Stand-in for the bundled cursor library's CursorMapper: reads a cursor row into a model class through MicroOrm.
package mapping;

import android.database.Cursor;

import com.google.common.base.Function;

import cursors.SafeCursor;

import org.chalup.microorm.MicroOrm;

public class CursorMapper<T> implements Function<Cursor, T> {

    private final MicroOrm microOrm;
    private final Class<T> type;

    public CursorMapper(MicroOrm microOrm, Class<T> type) {
        this.microOrm = microOrm;
        this.type = type;
    }

    @Override
    public T apply(Cursor cursor) {
        return microOrm.fromCursor(cursor, type);
    }

    /** The column positions that read takes; MicroOrm finds the columns by name, so none are needed. */
    public int[] columnIndices() {
        return new int[0];
    }

    /** The cursor's current row as a model. */
    public T read(Cursor cursor, int[] columnIndices) {
        return apply(cursor);
    }

    public static <T> T mapOne(MicroOrm microOrm, Class<T> type, SafeCursor cursor, T defaultValue) {
        try {
            return cursor.firstOrDefault(new CursorMapper<>(microOrm, type), defaultValue);
        } finally {
            cursor.close();
        }
    }

    public static <T> T readSingle(MicroOrm microOrm, Class<T> type, SafeCursor cursor, T defaultValue) { return mapOne(microOrm, type, cursor, defaultValue); }
    public static <T> T mapWithCursor(MicroOrm microOrm, Class<T> type, SafeCursor cursor, T defaultValue) { return mapOne(microOrm, type, cursor, defaultValue); }
}
