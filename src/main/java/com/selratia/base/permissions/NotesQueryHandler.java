/*
 * Builds one SQL select giving each note an alias_owner_id from the deal, contact or lead its
 * primary association points at, and runs it through NotesTableHandler. Notes first join
 * note_associations, keeping only primary rows whose deleted_flag is 0. Deals, contacts and leads
 * are then left-joined, each limited by resource_type. Rows are grouped by note, the grouped query
 * becomes a subquery for the caller's selection, and the result is wrapped in a PermissionsCursor.
 * That cursor uses the base AliasPermissionChecker, with no special case for a null owner.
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

public final class NotesQueryHandler extends BaseContentProvider.QueryHandler {

    public final NotesTableHandler notesHandler;
    public final DirectPermissionsSource mapProvider;

    public NotesQueryHandler(NotesTableHandler notesHandler, DirectPermissionsSource mapProvider) {
        this.notesHandler = notesHandler;
        this.mapProvider = mapProvider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        final SqlQuery.SelectBuilder aliased = SwitchFunction.buildQuery("notes", "_id", "_id", "note_associations", "resource_type");
        SwitchFunction.addPairs(aliased, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // COALESCE takes the first non-null owner. A primary association with resource_type Deal
        // and a deal whose user_id is 9 leaves the contacts and leads columns null, so
        // alias_owner_id is 9.
        aliased.addColumn(WhereClauses.coalesce(WhereClauses.column("deals", "user_id"),
                WhereClauses.column("contacts", "user_id"),
                WhereClauses.column("leads", "owner_id")));
        aliased.alias("alias_owner_id");
        // No left() call precedes this join, unlike the three joins after it.
        final SqlQuery.JoinRef associationsRef = ((SqlQuery.SelectQuery) aliased.from("notes")).builder.join("note_associations");
        final WhereClauses.Condition noteMatches = WhereClauses.column("notes", "id");
        noteMatches.isEqualTo(WhereClauses.column("note_associations", "note_id"));
        final SqlQuery.SelectBuilder.JoinBuilder associationsJoin = (SqlQuery.SelectBuilder.JoinBuilder) associationsRef;
        associationsJoin.on(noteMatches, new Object[0]);
        final WhereClauses.Condition isPrimary = WhereClauses.column("note_associations", "is_primary");
        isPrimary.operator("==");
        // Integer.valueOf(1).toString() appends the literal 1, so the condition compares
        // is_primary with 1.
        isPrimary.sql.append(Integer.valueOf(1).toString());
        associationsJoin.and(isPrimary);
        final WhereClauses.Condition notDeleted = WhereClauses.column("note_associations", "deleted_flag");
        notDeleted.operator("==");
        // Here the literal 0 is appended, so only association rows whose deleted_flag equals 0
        // take part in the join.
        notDeleted.sql.append(Integer.valueOf(0).toString());
        associationsJoin.and(notDeleted);

        final SqlQuery.SelectBuilder afterAssociations = associationsJoin.parent;
        // Left joins keep a note whose primary association matches no deal, contact or lead. That
        // note's alias_owner_id is then null.
        afterAssociations.left();
        final SqlQuery.JoinRef dealsRef = afterAssociations.join("deals");
        final WhereClauses.Condition dealMatches = ColumnConditions.buildQueryWithColumns("note_associations", "resource_id", "==", "deals", "id");
        final SqlQuery.SelectBuilder.JoinBuilder dealsJoin = (SqlQuery.SelectBuilder.JoinBuilder) dealsRef;
        dealsJoin.on(dealMatches, new Object[0]);
        dealsJoin.and(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Deal"));

        final SqlQuery.SelectBuilder afterDeals = dealsJoin.parent;
        afterDeals.left();
        final SqlQuery.JoinRef contactsRef = afterDeals.join("contacts");
        final WhereClauses.Condition contactMatches = ColumnConditions.buildQueryWithColumns("note_associations", "resource_id", "==", "contacts", "id");
        final SqlQuery.SelectBuilder.JoinBuilder contactsJoin = (SqlQuery.SelectBuilder.JoinBuilder) contactsRef;
        contactsJoin.on(contactMatches, new Object[0]);
        contactsJoin.and(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Contact"));

        final SqlQuery.SelectBuilder afterContacts = contactsJoin.parent;
        afterContacts.left();
        final SqlQuery.JoinRef leadsRef = afterContacts.join("leads");
        // This condition is built term by term rather than with ColumnConditions, but it has the
        // same form: resource_id equal to leads.id.
        final WhereClauses.Condition leadMatches = WhereClauses.column("note_associations", "resource_id");
        leadMatches.operator("==");
        leadMatches.appendColumn("leads", "id");
        final SqlQuery.SelectBuilder.JoinBuilder leadsJoin = (SqlQuery.SelectBuilder.JoinBuilder) leadsRef;
        leadsJoin.on(leadMatches, new Object[0]);
        leadsJoin.and(CursorRowMapper.createSlotQuery("note_associations", "resource_type", "==", "Lead"));

        final WhereClauses.Condition noteId = WhereClauses.column("notes", "_id");
        final SqlQuery.SelectBuilder grouped = leadsJoin.parent;
        // Grouping by notes._id gives one row per note, even if several association rows survive
        // the join conditions.
        grouped.groupBy(noteId);

        final SqlQuery.SelectBuilder query = ((SqlQuery.SelectQuery) SqlQuery.select().fromQuery(grouped.build())).builder;
        query.where(selection, selectionArgs);

        final ProviderCursor baseCursor = notesHandler.runQuery(query);
        // Unlike the calls and conversations checkers, AliasPermissionChecker itself has no rule
        // that lets null-owner rows through.
        return new PermissionsCursor(baseCursor, new AliasPermissionChecker(mapProvider.getDirectPermissions()));
    }
}
