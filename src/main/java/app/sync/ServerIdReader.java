package app.sync;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the server id of one cursor row from its "id" column; a row without one gives null.
 */
public final class ServerIdReader extends Lambda implements Function1 {
    public final SyncDatabaseAccess database;

    public ServerIdReader(SyncDatabaseAccess database) {
        super(1);
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        int index = cursor.getColumnIndexOrThrow("id");
        return cursor.isNull(index) ? null : new EntityId.ServerId(cursor.getString(index));
    }
}
