package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.handlers.BaseContentProvider;
import outlines.ColumnComparisons;
import app.permissions.DirectPermissionsSource;
import provider.SqlCursor;

import java.util.Arrays;

/**
 * Every booking is treated as a Deal alias, whose owner is the user of the deal reached through
 * the booking's schedule.
 */
public final class BookingPermissionHandler extends BaseContentProvider.QueryHandler {

    public final TableQueryHandler bookingsDatabase;
    public final DirectPermissionsSource permissions;

    public BookingPermissionHandler(TableQueryHandler bookingsDatabase, DirectPermissionsSource permissions) {
        this.bookingsDatabase = bookingsDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        yk.e_2.r_2 query = yk.e_2.b();
        query.t("bookings", "_id");
        query.A("_id");
        query.r("Deal");
        query.A("alias_entity_type");
        query.t("deals", "user_id");
        query.A("alias_owner_id");
        // These are inner joins, so a booking with no schedule or no deal yields no row and cannot
        // be checked.
        final yk.e_2.r_2.c schedulesJoin = (yk.e_2.r_2.c) ((yk.e_2.s_2) query.g("bookings")).a.l("booking_schedules");
        schedulesJoin.A(ColumnComparisons.compareColumns("bookings", "booking_schedule_id", "==", "booking_schedules", "id"), new Object[0]);
        final yk.e_2.r_2.c dealsJoin = (yk.e_2.r_2.c) schedulesJoin.a.l("deals");
        dealsJoin.A(ColumnComparisons.compareColumns("booking_schedules", "deal_id", "==", "deals", "id"), new Object[0]);

        final yk.e_2.v_2 q2 = yk.e_2.b().s(dealsJoin.a.a());
        // A null selectionArgs becomes an empty array for binding.
        final Object[] args = selectionArgs != null
                ? Arrays.copyOf(selectionArgs, selectionArgs.length) : new Object[0];
        ((yk.e_2.s_2) q2).o(selection, args);
        final SqlCursor cursor = bookingsDatabase.queryCursor(q2);
        return new PermissionsCursor(cursor, new AliasPermissionChecker(permissions.getDirectPermissions()));
    }
}
