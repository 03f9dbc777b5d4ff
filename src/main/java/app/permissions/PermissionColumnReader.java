/*
 * Reads the permission column of the cursor's current row and wraps it in a DirectPermission. The
 * reader keeps no state, so the one shared INSTANCE serves every call.
 */
package app.permissions;

import android.database.Cursor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.selratia.base.permissions.direct.DirectPermission;

public final class PermissionColumnReader extends Lambda implements Function1 {
    public static final PermissionColumnReader INSTANCE = new PermissionColumnReader(1);

    public PermissionColumnReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Number permission = null;
        int columnIndexOrThrow;
        if (!Intrinsics.areEqual(null, cursor)) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the query did not project
            // a permission column.
            columnIndexOrThrow = cursor.getColumnIndexOrThrow("permission");
        } else {
            columnIndexOrThrow = 0;
        }
        if (!cursor.isNull(columnIndexOrThrow)) {
            permission = Long.valueOf(cursor.getLong(columnIndexOrThrow));
        }
        // A SQL NULL leaves permission null, and this check then throws NullPointerException. A
        // stored 7 yields new DirectPermission(7).
        Intrinsics.checkNotNull(permission);
        return new DirectPermission(permission.longValue());
    }

}
