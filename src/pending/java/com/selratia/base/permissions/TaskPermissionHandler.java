package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.util.CursorHelpers;
import outlines.ColumnComparisons;
import outlines.LiteralComparisons;
import outlines.QueryOutlines;
import app.permissions.DirectPermissionsSource;
import provider.SqlCursor;

import java.util.Map;

/**
 * Checks a task through its primary, not deleted association: the associated deal, contact or lead
 * gives the alias owner and type. Floating tasks are always allowed.
 */
public final class TaskPermissionHandler extends BaseContentProvider.QueryHandler {

    public final TasksDatabase tasksDatabase;
    public final DirectPermissionsSource permissions;

    public TaskPermissionHandler(TasksDatabase tasksDatabase, DirectPermissionsSource permissions) {
        this.tasksDatabase = tasksDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final yk.e_2.r_2 preliminaryQuery =
                QueryOutlines.selectColumnAs("tasks", "_id", "_id", "tasks", "is_floating");
        QueryOutlines.aliasThenColumnAs(preliminaryQuery, "is_floating", "contacts", "is_sales_account", "alias_is_sales_account");
        preliminaryQuery.w(yk.b_2.b(yk.b_2.d("deals", "user_id"),
                yk.b_2.d("contacts", "user_id"),
                yk.b_2.d("leads", "owner_id")));
        preliminaryQuery.A("alias_owner_id");
        // The association's resource_type becomes alias_entity_type, which is the value the alias
        // checker switches on.
        preliminaryQuery.t("task_associations", "resource_type");
        preliminaryQuery.A("alias_entity_type");
        final yk.e_2.r_2 builder = ((yk.e_2.s_2) preliminaryQuery.g("tasks")).a;
        builder.j();
        final yk.e_2.r_2.c associationsJoin = (yk.e_2.r_2.c) builder.l("task_associations");
        associationsJoin.A(ColumnComparisons.compareColumns("tasks", "id", "==", "task_associations", "task_id"), new Object[0]);
        // Only primary associations count, so a task gets its owner from one associated record.
        final yk.b_2.b_3 isPrimary = yk.b_2.d("task_associations", "is_primary");
        isPrimary.j("==");
        isPrimary.a.append(1);
        associationsJoin.A(isPrimary);
        // Deleted associations are left out, since deleted_flag must equal 0.
        final yk.b_2.b_3 notDeleted = yk.b_2.d("task_associations", "deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append(0);
        associationsJoin.A(notDeleted);
        final yk.e_2.r_2 afterAssociations = associationsJoin.a;
        afterAssociations.j();
        final yk.e_2.r_2.c dealsJoin = (yk.e_2.r_2.c) afterAssociations.l("deals");
        dealsJoin.A(ColumnComparisons.compareColumns("task_associations", "resource_id", "==", "deals", "id"), new Object[0]);
        dealsJoin.A(LiteralComparisons.compareToLiteral("task_associations", "resource_type", "==", "Deal"));
        final yk.e_2.r_2 afterDeals = dealsJoin.a;
        afterDeals.j();
        final yk.e_2.r_2.c contactsJoin = (yk.e_2.r_2.c) afterDeals.l("contacts");
        contactsJoin.A(ColumnComparisons.compareColumns("task_associations", "resource_id", "==", "contacts", "id"), new Object[0]);
        contactsJoin.A(LiteralComparisons.compareToLiteral("task_associations", "resource_type", "==", "Contact"));
        final yk.e_2.r_2 afterContacts = contactsJoin.a;
        afterContacts.j();
        final yk.e_2.r_2.c leadsJoin = (yk.e_2.r_2.c) afterContacts.l("leads");
        leadsJoin.A(ColumnComparisons.compareColumns("task_associations", "resource_id", "==", "leads", "id"), new Object[0]);
        leadsJoin.A(LiteralComparisons.compareToLiteral("task_associations", "resource_type", "==", "Lead"));
        final yk.b_2.b_3 taskId = yk.b_2.d("tasks", "_id");
        final yk.e_2.r_2 grouped = leadsJoin.a;
        // Rows are grouped by task id, so every task comes back as one row even with several
        // matching associations.
        grouped.i(taskId);

        // The grouped join is wrapped so that the caller's selection is applied to the aliased
        // output columns.
        final yk.e_2.r_2 inner = ((yk.e_2.s_2) yk.e_2.b().s(grouped.a())).a;
        inner.o(selection, selectionArgs);
        final SqlCursor cursor = tasksDatabase.queryCursor(inner);
        return new PermissionsCursor(cursor, new FloatingTaskPermissionChecker(permissions.getDirectPermissions()));
    }

    /**
     * A true is_floating allows any action without an owner lookup. Otherwise the alias rules
     * apply, which throw for actions other than read, update and delete.
     */
    public static final class FloatingTaskPermissionChecker extends AliasPermissionChecker {

        public FloatingTaskPermissionChecker(Map<Long, DirectPermission> permissionsByUserId) {
            super(permissionsByUserId);
        }

        @Override
        public final boolean isAllowed(Cursor row, PermissionAction action) {
            return CursorHelpers.getNullableBoolean(row, "is_floating") || super.isAllowed(row, action);
        }
    }

}
