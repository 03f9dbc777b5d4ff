/*
 * Turns a permissions cursor into a BookingActionsPermissions by checking the DELETE action and
 * then the UPDATE action against it.
 */
package app.bookings.deals;

import android.database.Cursor;

import app.bookings.model.BookingActionsPermissions;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AggregateRowMapper extends Lambda implements Function1 {
    public static final AggregateRowMapper INSTANCE = new AggregateRowMapper(1);

    public AggregateRowMapper(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Order matters here: the DELETE result is the first constructor argument and the UPDATE
        // result the second.
        return new BookingActionsPermissions(PermissionsCursor.checkFirst(cursor, PermissionAction.DELETE), PermissionsCursor.checkFirst(cursor, PermissionAction.UPDATE));
    }
}
