/*
 * Maps a Cursor to its row count as an Integer; ContactCountLoader uses the shared INSTANCE to
 * turn each loader result into a number.
 */
package app.dashboard;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;

public final class CursorCount extends Lambda implements Function1 {
    public static final CursorCount INSTANCE = new CursorCount(1);

    public CursorCount(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Cursor) obj).getCount());
    }
}
