package app.dashboard;

import android.database.Cursor;

/**
 * Maps a cursor to its row count.
 */
public final class CursorCount extends fv.l_2 implements ev.l_2 {
    public static final CursorCount INSTANCE = new CursorCount(1);

    public CursorCount(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Cursor) obj).getCount());
    }
}
