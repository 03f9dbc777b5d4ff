/*
 * Answers task queries with rows whose permissions are checked. Each task is joined to its
 * primary, non-deleted association, and through resource_id and resource_type to the associated
 * deal, contact or lead. The row exposes the resource type, the parent's owner, the contact
 * sales-account flag and the task's is_floating flag under the names the checker reads. Rows are
 * grouped per task, filtered by the caller's selection in an outer query and wrapped in a
 * PermissionsCursor whose checker lets floating tasks through.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.handlers.BaseContentProvider;
import com.selratia.base.util.CursorHelpers;
import app.content.sources.QueryHelpers;
import conditions.ColumnConditions;
import app.permissions.DirectPermissionsSource;

import java.util.Map;

public final class TaskPermissionHandler extends BaseContentProvider.QueryHandler {

    public final TasksDatabase tasksDatabase;
    public final DirectPermissionsSource permissions;

    public TaskPermissionHandler(TasksDatabase tasksDatabase, DirectPermissionsSource permissions) {
        this.tasksDatabase = tasksDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final sql.SqlQuery.SelectBuilder preliminaryQuery =
                QueryHelpers.selectColumns("tasks", "_id", "_id", "tasks", "is_floating");
        // tasks.is_floating keeps the name is_floating, which FloatingTaskPermissionChecker reads,
        // and contacts.is_sales_account is added as alias_is_sales_account.
        QueryHelpers.asThenColumnAs(preliminaryQuery, "is_floating", "contacts", "is_sales_account", "alias_is_sales_account");
        // The first non-null owner column wins. Because each parent join also tests resource_type,
        // a task associated with a Contact takes contacts.user_id.
        preliminaryQuery.expr(sql.WhereClauses.coalesce(sql.WhereClauses.column("deals", "user_id"),
                sql.WhereClauses.column("contacts", "user_id"),
                sql.WhereClauses.column("leads", "owner_id")));
        preliminaryQuery.as("alias_owner_id");
        preliminaryQuery.column("task_associations", "resource_type");
        preliminaryQuery.as("alias_entity_type");
        final sql.SqlQuery.SelectBuilder builder = ((sql.SqlQuery.SelectQuery) preliminaryQuery.from("tasks")).builder;
        builder.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) builder.join("task_associations");
        associationsJoin.onWithArgs(ColumnConditions.compareColumns("tasks", "id", "==", "task_associations", "task_id"), new Object[0]);
        // The is_primary == 1 and deleted_flag == 0 conditions are built by hand as literal
        // comparisons and added to the association join.
        final sql.WhereClauses.Condition isPrimary = sql.WhereClauses.column("task_associations", "is_primary");
        isPrimary.operator("==");
        isPrimary.expression.append(1);
        associationsJoin.onWithArgs(isPrimary);
        final sql.WhereClauses.Condition notDeleted = sql.WhereClauses.column("task_associations", "deleted_flag");
        notDeleted.operator("==");
        notDeleted.expression.append(0);
        associationsJoin.onWithArgs(notDeleted);
        final sql.SqlQuery.SelectBuilder afterAssociations = associationsJoin.builder;
        afterAssociations.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder dealsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) afterAssociations.join("deals");
        // Matching on both resource_id and resource_type stops a deal and a lead that share an id
        // from both attaching to one task.
        dealsJoin.onWithArgs(ColumnConditions.compareColumns("task_associations", "resource_id", "==", "deals", "id"), new Object[0]);
        dealsJoin.onWithArgs(ColumnConditions.compare("task_associations", "resource_type", "==", "Deal"));
        final sql.SqlQuery.SelectBuilder afterDeals = dealsJoin.builder;
        afterDeals.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) afterDeals.join("contacts");
        contactsJoin.onWithArgs(ColumnConditions.compareColumns("task_associations", "resource_id", "==", "contacts", "id"), new Object[0]);
        contactsJoin.onWithArgs(ColumnConditions.compare("task_associations", "resource_type", "==", "Contact"));
        final sql.SqlQuery.SelectBuilder afterContacts = contactsJoin.builder;
        afterContacts.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) afterContacts.join("leads");
        leadsJoin.onWithArgs(ColumnConditions.compareColumns("task_associations", "resource_id", "==", "leads", "id"), new Object[0]);
        leadsJoin.onWithArgs(ColumnConditions.compare("task_associations", "resource_type", "==", "Lead"));
        final sql.WhereClauses.Condition taskId = sql.WhereClauses.column("tasks", "_id");
        final sql.SqlQuery.SelectBuilder grouped = leadsJoin.builder;
        // Grouping by tasks._id leaves one row per task even when several joined rows match.
        grouped.groupBy(taskId);

        // The outer select lets the caller's selection refer to the aliased columns.
        final sql.SqlQuery.SelectBuilder inner = ((sql.SqlQuery.SelectQuery) sql.SqlQuery.select().fromQuery(grouped.build())).builder;
        inner.whereRaw(selection, selectionArgs);
        final Cursor cursor = tasksDatabase.runQuery(inner);
        return new PermissionsCursor(cursor, new FloatingTaskPermissionChecker(permissions.getDirectPermissions()));
    }

    /**
     * A true is_floating allows every action on the row without consulting the owner's
     * permissions, including actions the parent checker would throw on. Otherwise
     * AliasPermissionChecker decides.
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
