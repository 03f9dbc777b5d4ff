/*
 * Answers booking queries with rows whose permissions are checked. Each booking is linked through
 * its booking schedule to a deal. The row exposes the booking id, a fixed entity type of Deal and
 * the deal's user_id as owner, which is the shape AliasPermissionChecker expects.
 */
package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.handlers.BaseContentProvider;
import conditions.ColumnConditions;
import app.permissions.DirectPermissionsSource;

import java.util.Arrays;

public final class BookingPermissionHandler extends BaseContentProvider.QueryHandler {

    public final TableQueryHandler bookingsDatabase;
    public final DirectPermissionsSource permissions;

    public BookingPermissionHandler(TableQueryHandler bookingsDatabase, DirectPermissionsSource permissions) {
        this.bookingsDatabase = bookingsDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sql.SqlQuery.SelectBuilder query = sql.SqlQuery.select();
        query.column("bookings", "_id");
        query.as("_id");
        // The literal Deal makes every booking be checked against the DEALS rights of the deal's
        // owner.
        query.selectLiteral("Deal");
        query.as("alias_entity_type");
        query.column("deals", "user_id");
        query.as("alias_owner_id");
        final sql.SqlQuery.SelectBuilder.JoinBuilder schedulesJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) ((sql.SqlQuery.SelectQuery) query.from("bookings")).builder.join("booking_schedules");
        schedulesJoin.onWithArgs(ColumnConditions.compareColumns("bookings", "booking_schedule_id", "==", "booking_schedules", "id"), new Object[0]);
        final sql.SqlQuery.SelectBuilder.JoinBuilder dealsJoin = (sql.SqlQuery.SelectBuilder.JoinBuilder) schedulesJoin.builder.join("deals");
        dealsJoin.onWithArgs(ColumnConditions.compareColumns("booking_schedules", "deal_id", "==", "deals", "id"), new Object[0]);

        // Wrapping the join in a subquery lets the caller's selection use the aliased column
        // names.
        final sql.SqlQuery.FromClause q2 = sql.SqlQuery.select().fromQuery(dealsJoin.builder.build());
        // Null selection arguments become an empty array; otherwise the strings are copied into a
        // new array.
        final Object[] args = selectionArgs != null
                ? Arrays.copyOf(selectionArgs, selectionArgs.length) : new Object[0];
        ((sql.SqlQuery.SelectQuery) q2).whereRaw(selection, args);
        final Cursor cursor = bookingsDatabase.runQuery(q2);
        // The permission map is fetched once here and used for every row.
        return new PermissionsCursor(cursor, new AliasPermissionChecker(permissions.getDirectPermissions()));
    }
}
