package binding;

import android.database.Cursor;

import com.google.common.base.Function;

import org.chalup.microorm.MicroOrm;

/**
 * Reads one model of the given class from the cursor's current row through the ORM.
 */
public final class ModelBinding<T> implements Function<Cursor, T> {
    public final MicroOrm orm;
    public final Class<T> modelClass;

    public ModelBinding(MicroOrm orm, Class<T> modelClass) {
        this.orm = orm;
        this.modelClass = modelClass;
    }

    @Override
    public T apply(Cursor cursor) {
        return orm.fromCursor(cursor, modelClass);
    }
}
