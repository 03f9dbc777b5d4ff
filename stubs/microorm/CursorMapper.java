// Stand-in for MicroOrm's package-private DaoAdapter, as the callers reach it with MicroOrm.listFromCursor inlined:
// makes a model instance and fills it from the cursor's current row through the served MicroOrm.
package microorm;

import android.database.Cursor;

import org.chalup.microorm.MicroOrm;

import java.lang.reflect.Constructor;

public class CursorMapper<T> {

    private final MicroOrm microOrm;
    private final Class<T> type;

    public CursorMapper(MicroOrm microOrm, Class<T> type) {
        this.microOrm = microOrm;
        this.type = type;
    }

    public T newInstance() {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    public T fill(Cursor cursor, T instance) {
        return microOrm.fromCursor(cursor, instance);
    }
}
