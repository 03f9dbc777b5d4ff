/*
 * Builds one SQL select giving each conversation row an alias_owner_id from the lead or contact
 * named by entity_id and entity_type, and runs it through ConversationsTableHandler. Leads are
 * left-joined first, then contacts, and each join also requires the matching entity_type value.
 * The join becomes a subquery that the caller's selection filters. The rows are wrapped in a
 * PermissionsCursor with a ConversationsAliasPermissionChecker built from the permissions map
 * fetched on each call.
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

public final class ConversationsQueryHandler extends BaseContentProvider.QueryHandler {

    public final ConversationsTableHandler conversationsHandler;
    public final DirectPermissionsSource mapProvider;

    public ConversationsQueryHandler(ConversationsTableHandler conversationsHandler, DirectPermissionsSource mapProvider) {
        this.conversationsHandler = conversationsHandler;
        this.mapProvider = mapProvider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SqlQuery.SelectBuilder aliased = SwitchFunction.buildQuery("conversations", "_id", "_id", "conversations", "entity_type");
        SwitchFunction.addPairs(aliased, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // A row has a single entity_type, so at most one of the two joins can match, and the order
        // inside COALESCE does not change which owner is picked. For example, an entity_type of
        // Contact with a contact whose user_id is 5 gives alias_owner_id 5.
        aliased.addColumn(WhereClauses.coalesce(WhereClauses.column("leads", "owner_id"),
                WhereClauses.column("contacts", "user_id")));
        aliased.alias("alias_owner_id");
        final SqlQuery.SelectBuilder fromConversations = ((SqlQuery.SelectQuery) aliased.from("conversations")).builder;

        // Left joins keep conversations with no matching lead or contact. Those rows get a null
        // alias_owner_id, which the conversations checker lets through.
        fromConversations.left();
        final SqlQuery.JoinRef leadsRef = fromConversations.join("leads");
        final WhereClauses.Condition leadMatches = ColumnConditions.buildQueryWithColumns("conversations", "entity_id", "==", "leads", "id");
        final SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (SqlQuery.SelectBuilder.JoinBuilder) leadsRef;
        leadsJoin.on(leadMatches, new Object[0]);
        leadsJoin.and(CursorRowMapper.createSlotQuery("conversations", "entity_type", "==", "Lead"));

        final SqlQuery.SelectBuilder afterLeads = leadsJoin.parent;
        afterLeads.left();
        final SqlQuery.JoinRef contactsRef = afterLeads.join("contacts");
        final WhereClauses.Condition contactMatches = ColumnConditions.buildQueryWithColumns("conversations", "entity_id", "==", "contacts", "id");
        final SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (SqlQuery.SelectBuilder.JoinBuilder) contactsRef;
        contactsJoin.on(contactMatches, new Object[0]);
        contactsJoin.and(CursorRowMapper.createSlotQuery("conversations", "entity_type", "==", "Contact"));

        // The caller's selection is applied on the outer select, so it is evaluated against the
        // subquery's output columns.
        final SqlQuery.SelectBuilder query = ((SqlQuery.SelectQuery) SqlQuery.select().fromQuery(contactsJoin.parent.build())).builder;
        query.where(selection, selectionArgs);

        final ProviderCursor baseCursor = conversationsHandler.runQuery(query);
        return new PermissionsCursor(baseCursor, new ConversationsAliasPermissionChecker(mapProvider.getDirectPermissions()));
    }
}
