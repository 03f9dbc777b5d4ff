/*
 * Answers appointment-invitation queries with per-row permissions. Each invitation is left-joined
 * to contacts and to leads, and the owner is taken from whichever of the two matched. The query
 * runs through ProductsPermissionsProvider, and its rows are wrapped in a PermissionsCursor. That
 * cursor uses an AliasEntityRowChecker, so invitees typed as users or unmatched are allowed
 * outright.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import app.adapters.DispatchFunction;
import agenda.CursorRowMapper;
import app.content.sources.QueryHelpers;
import com.selratia.base.provider.handlers.BaseContentProvider;
import provider.ProviderCursor;
import sql.SqlQuery;
import sql.WhereClauses;
import app.permissions.DirectPermissionsSource;

public final class AppointmentInvitationsQueryHandler extends BaseContentProvider.QueryHandler {

    public final ProductsPermissionsProvider permissionsProvider;
    public final DirectPermissionsSource dataSource;

    public AppointmentInvitationsQueryHandler(ProductsPermissionsProvider permissionsProvider, DirectPermissionsSource dataSource) {
        this.permissionsProvider = permissionsProvider;
        this.dataSource = dataSource;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlQuery.SelectBuilder selectBuilder = QueryHelpers.selectColumns("appointment_invitations",
                "_id", "_id", "appointment_invitations", "invitable_type");
        QueryHelpers.asThenColumnAs(selectBuilder, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // COALESCE picks contacts.user_id when the invitee matched a contact and otherwise
        // leads.owner_id; for a Lead invitation the contact columns are null from the left join,
        // so the lead's owner becomes alias_owner_id.
        selectBuilder.addColumn(WhereClauses.coalesce(WhereClauses.qualifiedColumn("contacts", "user_id"), WhereClauses.qualifiedColumn("leads", "owner_id")));
        selectBuilder.alias("alias_owner_id");

        SqlQuery.SelectBuilder fromBuilder = ((SqlQuery.SelectQuery) selectBuilder.from("appointment_invitations")).builder;
        fromBuilder.left();
        SqlQuery.SelectBuilder.Join contactsJoin = fromBuilder.join("contacts");
        contactsJoin.on(DispatchFunction.buildQueryWithColumns("appointment_invitations", "invitable_id",
                "==", "contacts", "id"), new Object[0]);
        contactsJoin.andOn(CursorRowMapper.createSlotQuery("appointment_invitations", "invitable_type",
                "==", "Contact"));
        SqlQuery.SelectBuilder contactsBuilder = contactsJoin.builder;
        // Both joins are left joins so that an invitation keeps its row whatever its type. The
        // type condition on each join stops a contact and a lead that share an id from both
        // matching one invitation.
        contactsBuilder.left();
        SqlQuery.SelectBuilder.Join leadsJoin = contactsBuilder.join("leads");
        leadsJoin.on(DispatchFunction.buildQueryWithColumns("appointment_invitations", "invitable_id",
                "==", "leads", "id"), new Object[0]);
        leadsJoin.andOn(CursorRowMapper.createSlotQuery("appointment_invitations", "invitable_type",
                "==", "Lead"));

        SqlQuery.SelectBuilder outerBuilder = ((SqlQuery.SelectQuery) SqlQuery.select().fromSelect(leadsJoin.builder.build())).builder;

        outerBuilder.setSelection(selection, selectionArgs);

        ProviderCursor cursor = permissionsProvider.runQuery(outerBuilder);

        // AliasEntityRowChecker reads the alias_entity_type column that this query selects.
        return new PermissionsCursor(cursor, new AliasEntityRowChecker(dataSource.getDirectPermissions()));
    }
}
