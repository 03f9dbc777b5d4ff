/*
 * Maps a cursor row to its _id column, read through CursorHelpers, as the map key in
 * NextTaskDataFetcher.createResult. A null cursor throws IllegalArgumentException, and INSTANCE is
 * the shared reader.
 */
package app.telderen.fetchers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

import com.selratia.base.util.CursorHelpers;

public final class NextTaskIdReader extends Lambda implements Function1 {
    public static final NextTaskIdReader INSTANCE = new NextTaskIdReader(1);

    @Override
    public final Object invoke(Object o) {
        final Cursor cursor = (Cursor) o;
        if (cursor == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return CursorHelpers.getNullableLongColumn(cursor, "_id");
    }

    public NextTaskIdReader(int arity) {
        super(arity);
    }
}
