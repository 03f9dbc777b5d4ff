/*
 * Answers appointment-context queries with per-row permissions. It builds a select over
 * appointment_contexts left-joined to deals, runs it through PermissionsProvider and wraps the
 * rows in a PermissionsCursor judged by an AliasPermissionChecker. The checker is built from the
 * direct permissions fetched on each call, so every query sees the map as it is at that moment.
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
import app.permissions.DirectPermissionsSource;

public final class AppointmentContextsQueryHandler extends BaseContentProvider.QueryHandler {

    public final PermissionsProvider permissionsProvider;
    public final DirectPermissionsSource dataSource;

    public AppointmentContextsQueryHandler(PermissionsProvider permissionsProvider, DirectPermissionsSource dataSource) {
        this.permissionsProvider = permissionsProvider;
        this.dataSource = dataSource;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlQuery.SelectBuilder selectBuilder = QueryHelpers.selectColumns("appointment_contexts",
                "_id", "_id", "appointment_contexts", "contextable_type");
        QueryHelpers.asThenColumnAs(selectBuilder, "alias_entity_type", "deals", "user_id", "alias_owner_id");
        SqlQuery.SelectBuilder fromBuilder = ((SqlQuery.SelectQuery) selectBuilder.from("appointment_contexts")).builder;
        // The left join keeps contexts that have no matching deal; their deal columns then come
        // back null.
        fromBuilder.left();
        SqlQuery.SelectBuilder.Join dealsJoin = fromBuilder.join("deals");
        dealsJoin.on(DispatchFunction.buildQueryWithColumns("appointment_contexts", "contextable_id",
                "==", "deals", "id"), new Object[0]);
        // A context joins a deal only when the id matches and contextable_type is "Deal", so a
        // context of another type whose id happens to equal a deal id never pulls that deal in.
        dealsJoin.andOn(CursorRowMapper.createSlotQuery("appointment_contexts", "contextable_type",
                "==", "Deal"));

        // The join is wrapped as a subquery so that the caller's selection, applied to this outer
        // query, can refer to the inner output columns such as the aliased ones.
        SqlQuery.SelectBuilder outerBuilder = ((SqlQuery.SelectQuery) SqlQuery.select().fromSelect(dealsJoin.builder.build())).builder;
        outerBuilder.setSelection(selection, selectionArgs);

        ProviderCursor cursor = permissionsProvider.runQuery(outerBuilder);

        return new PermissionsCursor(cursor, new AliasPermissionChecker(dataSource.getDirectPermissions()));
    }
}
