/*
 * Reads the user_id column of the cursor's current row as a Long. When the stored value is SQL
 * NULL it returns null, unlike PermissionColumnReader, which throws in that case.
 */
package app.permissions;

import android.database.Cursor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdColumnReader extends Lambda implements Function1 {
    public static final UserIdColumnReader INSTANCE = new UserIdColumnReader(1);

    public UserIdColumnReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Long userId = null;
        // getColumnIndexOrThrow throws IllegalArgumentException if user_id is not in the
        // projection.
        int columnIndexOrThrow = Intrinsics.areEqual(null, cursor) ? 0 : cursor.getColumnIndexOrThrow("user_id");
        if (!cursor.isNull(columnIndexOrThrow)) {
            userId = Long.valueOf(cursor.getLong(columnIndexOrThrow));
        }
        return userId;
    }

}
