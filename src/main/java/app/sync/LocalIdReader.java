package app.sync;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the local id of one cursor row from its "_id" column; a row without one gives null.
 */
public final class LocalIdReader extends Lambda implements Function1 {
    public final SyncDatabaseAccess database;

    public LocalIdReader(SyncDatabaseAccess database) {
        super(1);
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        int index = cursor.getColumnIndexOrThrow("_id");
        return cursor.isNull(index) ? null : new EntityId.LocalId(cursor.getLong(index));
    }
}
