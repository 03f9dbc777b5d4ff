/*
 * Turns a permissions cursor into NotePermissions by asking PermissionsCursor.checkFirst once for
 * DELETE and once for UPDATE. The DELETE result is the first constructor argument and UPDATE the
 * second, so swapping them would swap the two permissions.
 */
package app.notes.loaders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.database.Cursor;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.ui.notes.details.NotePermissions;

public final class NotePermissionsMapper extends Lambda implements Function1 {
    public static final NotePermissionsMapper INSTANCE = new NotePermissionsMapper(1);

    public NotePermissionsMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        return new NotePermissions(PermissionsCursor.checkFirst(cursor, PermissionAction.DELETE), PermissionsCursor.checkFirst(cursor, PermissionAction.UPDATE));
    }
}
