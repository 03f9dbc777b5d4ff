// Stand-in for the bundled cursor library's CursorTransforms: a cursor's rows read at once into a list; the cursor is closed afterwards.
package cursors;

import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

public final class CursorTransforms {

    private CursorTransforms() {
    }

    public static <T> ImmutableList<T> toImmutableList(Cursor cursor, Function<? super Cursor, ? extends T> mapper) {
        try {
            ImmutableList.Builder<T> rows = ImmutableList.builder();
            for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
                rows.add(mapper.apply(cursor));
            }
            return rows.build();
        } finally {
            cursor.close();
        }
    }
}
