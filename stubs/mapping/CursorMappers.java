// Stand-in for MicroOrm's adapter lookup (MicroOrm.getAdapter, private and inlined into the callers): the mapper for one model class.
package mapping;

import android.database.Cursor;

import microorm.CursorMapper;

import org.chalup.microorm.MicroOrm;

public final class CursorMappers {

    private CursorMappers() {
    }

    public static <T> CursorMapper<T> mapperFor(MicroOrm microOrm, Class<T> type, Cursor cursor) {
        return new CursorMapper<>(microOrm, type);
    }
}
