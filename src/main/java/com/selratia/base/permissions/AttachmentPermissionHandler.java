/*
 * Answers attachment queries with a cursor that carries permissions for each row. Each attachment
 * is flattened into its id, its attachable type, its parent's owner and the contact sales-account
 * flag, under the alias column names AliasPermissionChecker reads. That result is filtered with
 * the caller's selection and the rows are wrapped in a PermissionsCursor.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.handlers.BaseContentProvider;
import app.content.sources.QueryHelpers;
import conditions.ColumnConditions;
import app.permissions.DirectPermissionsSource;

public final class AttachmentPermissionHandler extends BaseContentProvider.QueryHandler {

    public final AttachmentsDatabase attachmentsDatabase;
    public final DirectPermissionsSource permissions;

    public AttachmentPermissionHandler(AttachmentsDatabase attachmentsDatabase, DirectPermissionsSource permissions) {
        this.attachmentsDatabase = attachmentsDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final sql.SqlQuery.SelectBuilder preliminaryQuery =
                QueryHelpers.selectColumns("attachments", "_id", "_id", "attachments", "attachable_type");
        // The attachable_type column just selected is named alias_entity_type, and
        // contacts.is_sales_account is added as alias_is_sales_account.
        QueryHelpers.asThenColumnAs(preliminaryQuery, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // The owner is the first non-null of deals.user_id, contacts.user_id and leads.owner_id.
        // For an attachment of type Lead only the leads join can match, so its owner_id wins.
        preliminaryQuery.expr(sql.WhereClauses.coalesce(sql.WhereClauses.column("deals", "user_id"),
                sql.WhereClauses.column("contacts", "user_id"),
                sql.WhereClauses.column("leads", "owner_id")));
        preliminaryQuery.as("alias_owner_id");
        final sql.SqlQuery.SelectBuilder builder = ((sql.SqlQuery.SelectQuery) preliminaryQuery.from("attachments")).builder;
        builder.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder dealsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) builder.join("deals");
        // Each parent join tests both the id and attachable_type, so a deal and a contact that
        // share a numeric id are not both attached to one row.
        dealsJoin.onWithArgs(ColumnConditions.compareColumns("attachments", "attachable_id", "==", "deals", "id"), new Object[0]);
        dealsJoin.onWithArgs(ColumnConditions.compare("attachments", "attachable_type", "==", "Deal"));
        final sql.SqlQuery.SelectBuilder afterDeals = dealsJoin.builder;
        afterDeals.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) afterDeals.join("contacts");
        contactsJoin.onWithArgs(ColumnConditions.compareColumns("attachments", "attachable_id", "==", "contacts", "id"), new Object[0]);
        contactsJoin.onWithArgs(ColumnConditions.compare("attachments", "attachable_type", "==", "Contact"));
        final sql.SqlQuery.SelectBuilder afterContacts = contactsJoin.builder;
        afterContacts.startJoins();
        final sql.SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) afterContacts.join("leads");
        leadsJoin.onWithArgs(ColumnConditions.compareColumns("attachments", "attachable_id", "==", "leads", "id"), new Object[0]);
        leadsJoin.onWithArgs(ColumnConditions.compare("attachments", "attachable_type", "==", "Lead"));

        // The built join becomes a subquery, so the caller's selection applies to its output
        // columns, such as alias_owner_id, rather than to the raw tables.
        final sql.SqlQuery.SelectBuilder inner = ((sql.SqlQuery.SelectQuery) sql.SqlQuery.select().fromQuery(leadsJoin.builder.build())).builder;
        inner.whereRaw(selection, selectionArgs);
        final Cursor cursor = attachmentsDatabase.runQuery(inner);
        // The permission map is fetched once for the query and shared by every row of the returned
        // cursor.
        return new PermissionsCursor(cursor, new AliasPermissionChecker(permissions.getDirectPermissions()));
    }
}
