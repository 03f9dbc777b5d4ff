/*
 * Builds one SQL select that gives each call row an alias_owner_id, taken from the contact or lead
 * the call points at, and runs it through CallsTableHandler. Contacts and then leads are
 * left-joined, and each join is also limited by callable_type. The finished join becomes a
 * subquery that the caller's selection filters. The rows are wrapped in a PermissionsCursor with a
 * CallsAliasPermissionChecker built from the direct permissions map, which is read again on every
 * query.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import app.content.sources.SwitchFunction;
import app.permissions.DirectPermissionsSource;
import com.selratia.base.provider.handlers.BaseContentProvider;
import agenda.CursorRowMapper;
import conditions.ColumnConditions;
import provider.ProviderCursor;
import sql.SqlQuery;
import sql.WhereClauses;

public final class CallsQueryHandler extends BaseContentProvider.QueryHandler {

    public final CallsTableHandler callsHandler;
    public final DirectPermissionsSource mapProvider;

    public CallsQueryHandler(CallsTableHandler callsHandler, DirectPermissionsSource mapProvider) {
        this.callsHandler = callsHandler;
        this.mapProvider = mapProvider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        final SqlQuery.SelectBuilder aliased = SwitchFunction.buildQuery("calls", "_id", "_id", "calls", "callable_type");
        SwitchFunction.addPairs(aliased, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // COALESCE yields its first non-null argument. For a call with callable_type Lead and
        // callable_id 7, the contacts join finds no match, so contacts.user_id is null, and lead
        // 7's owner_id, say 3, becomes alias_owner_id.
        aliased.addColumn(WhereClauses.coalesce(WhereClauses.column("contacts", "user_id"),
                WhereClauses.column("leads", "owner_id")));
        aliased.alias("alias_owner_id");
        final SqlQuery.SelectBuilder fromCalls = ((SqlQuery.SelectQuery) aliased.from("calls")).builder;
        // Left joins keep calls that match no contact or lead. Their joined columns are null,
        // which gives them a null alias_owner_id.
        fromCalls.left();
        final SqlQuery.JoinRef contactsRef = fromCalls.join("contacts");
        final WhereClauses.Condition contactMatches = ColumnConditions.buildQueryWithColumns("calls", "callable_id", "==", "contacts", "id");
        final SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (SqlQuery.SelectBuilder.JoinBuilder) contactsRef;
        contactsJoin.on(contactMatches, new Object[0]);
        contactsJoin.and(CursorRowMapper.createSlotQuery("calls", "callable_type", "==", "Contact"));

        final SqlQuery.SelectBuilder afterContacts = contactsJoin.parent;
        afterContacts.left();
        final SqlQuery.JoinRef leadsRef = afterContacts.join("leads");
        final WhereClauses.Condition leadMatches = ColumnConditions.buildQueryWithColumns("calls", "callable_id", "==", "leads", "id");
        final SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (SqlQuery.SelectBuilder.JoinBuilder) leadsRef;
        leadsJoin.on(leadMatches, new Object[0]);
        leadsJoin.and(CursorRowMapper.createSlotQuery("calls", "callable_type", "==", "Lead"));

        // The caller's selection and arguments go on the outer select over the subquery, so they
        // apply to the subquery's columns, alias_owner_id among them.
        final SqlQuery.SelectBuilder query = ((SqlQuery.SelectQuery) SqlQuery.select().fromQuery(leadsJoin.parent.build())).builder;
        query.where(selection, selectionArgs);

        final ProviderCursor baseCursor = callsHandler.runQuery(query);
        return new PermissionsCursor(baseCursor, new CallsAliasPermissionChecker(mapProvider.getDirectPermissions()));
    }
}
