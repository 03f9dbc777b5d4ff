/*
 * Turns a permissions cursor into a MilaTroPermissions holding read, update and delete flags, each
 * taken from PermissionsCursor.checkFirst. A null cursor gives all three flags false.
 */
package app.loaders;

import android.database.Cursor;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionsCursorMapper extends Lambda implements Function1 {
    public static final PermissionsCursorMapper INSTANCE = new PermissionsCursorMapper(1);

    public PermissionsCursorMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        boolean z = true;
        // The null test short-circuits, so checkFirst is never called with a null cursor.
        boolean z2 = cursor != null && PermissionsCursor.checkFirst(cursor, PermissionAction.READ);
        boolean z3 = cursor != null && PermissionsCursor.checkFirst(cursor, PermissionAction.UPDATE);
        // The delete flag starts true and is cleared when the cursor is null or the check fails,
        // which gives the same rule as the two flags above.
        if (cursor == null || !PermissionsCursor.checkFirst(cursor, PermissionAction.DELETE)) {
            z = false;
        }
        return new DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded.MilaTroPermissions(z2, z3, z);
    }
}
