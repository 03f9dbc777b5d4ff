/*
 * Builds one SQL select giving each visit an alias_owner_id from the contact or lead its primary
 * association points at, and runs it through VisitsTableHandler. Visits first join
 * visit_associations, restricted to primary rows and to a deleted_flag condition. Contacts and
 * leads are then left-joined, each limited by resource_type. The join becomes a subquery that the
 * caller's selection filters, and the rows are wrapped in a PermissionsCursor using the base
 * AliasPermissionChecker. There is no GROUP BY here, unlike the notes query.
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

public final class VisitsQueryHandler extends BaseContentProvider.QueryHandler {

    public final VisitsTableHandler visitsHandler;
    public final DirectPermissionsSource mapProvider;

    public VisitsQueryHandler(VisitsTableHandler visitsHandler, DirectPermissionsSource mapProvider) {
        this.visitsHandler = visitsHandler;
        this.mapProvider = mapProvider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        final SqlQuery.SelectBuilder aliased = SwitchFunction.buildQuery("visits", "_id", "_id", "visit_associations", "resource_type");
        SwitchFunction.addPairs(aliased, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // COALESCE picks the first non-null owner. For a primary association with resource_type
        // Lead whose lead has owner_id 4, contacts.user_id is null, so alias_owner_id is 4.
        aliased.addColumn(WhereClauses.coalesce(WhereClauses.column("contacts", "user_id"),
                WhereClauses.column("leads", "owner_id")));
        aliased.alias("alias_owner_id");
        // No left() call precedes this join, unlike the contacts and leads joins after it.
        final SqlQuery.JoinRef associationsRef = ((SqlQuery.SelectQuery) aliased.from("visits")).builder.join("visit_associations");
        final WhereClauses.Condition visitMatches = WhereClauses.column("visits", "id");
        visitMatches.isEqualTo(WhereClauses.column("visit_associations", "visit_id"));
        final SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) associationsRef;
        associationsJoin.on(visitMatches, new Object[0]);
        final WhereClauses.Condition isPrimary = WhereClauses.column("visit_associations", "is_primary");
        isPrimary.operator("==");
        // The literal 1 is appended after the == operator, so the condition reads is_primary equal
        // to 1.
        isPrimary.sql.append(Integer.valueOf(1).toString());
        associationsJoin.and(isPrimary);
        final WhereClauses.Condition notDeleted = WhereClauses.column("visit_associations", "deleted_flag");
        // The deleted_flag condition is completed by SwitchFunction.addLimit with 0 and then ANDed
        // into the association join.
        SwitchFunction.addLimit(0, notDeleted);
        associationsJoin.and(notDeleted);

        final SqlQuery.SelectBuilder afterAssociations = associationsJoin.parent;
        // Left joins keep visits whose primary association matches no contact or lead. Those
        // visits get a null alias_owner_id.
        afterAssociations.left();
        final SqlQuery.JoinRef contactsRef = afterAssociations.join("contacts");
        final WhereClauses.Condition contactMatches = ColumnConditions.buildQueryWithColumns("visit_associations", "resource_id", "==", "contacts", "id");
        final SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (SqlQuery.SelectBuilder.JoinBuilder) contactsRef;
        contactsJoin.on(contactMatches, new Object[0]);
        contactsJoin.and(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Contact"));

        final SqlQuery.SelectBuilder afterContacts = contactsJoin.parent;
        afterContacts.left();
        final SqlQuery.JoinRef leadsRef = afterContacts.join("leads");
        final WhereClauses.Condition leadMatches = ColumnConditions.buildQueryWithColumns("visit_associations", "resource_id", "==", "leads", "id");
        final SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (SqlQuery.SelectBuilder.JoinBuilder) leadsRef;
        leadsJoin.on(leadMatches, new Object[0]);
        leadsJoin.and(CursorRowMapper.createSlotQuery("visit_associations", "resource_type", "==", "Lead"));

        // The caller's selection is applied on the outer select, over the subquery's columns,
        // alias_owner_id among them.
        final SqlQuery.SelectBuilder query = ((SqlQuery.SelectQuery) SqlQuery.select().fromQuery(leadsJoin.parent.build())).builder;
        query.where(selection, selectionArgs);

        final ProviderCursor baseCursor = visitsHandler.runQuery(query);
        // The permissions map is fetched from mapProvider on each query. AliasPermissionChecker
        // itself has no rule that lets null-owner rows through.
        return new PermissionsCursor(baseCursor, new AliasPermissionChecker(mapProvider.getDirectPermissions()));
    }
}
