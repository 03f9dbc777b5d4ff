/*
 * Builds the query that finds the deal behind a booking. The booking from the URI is joined to its
 * booking schedule and that schedule to its deal, skipping deleted schedules and deals, and the
 * deal columns are selected. The join query is compiled first and then used as the source of an
 * outer select, which is what the handler returns.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import app.adapters.DispatchFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class BookingScheduleQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public BookingScheduleQueryHandler(BaseContentProvider<ProviderTables.ProviderTable> provider) {
        provider.super();
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SelectBuilder deals = SqlQuery.select();

        // The inner select takes every column of deals only, starting from bookings; its first
        // join brings in booking_schedules.
        SqlQuery.JoinClause schedulesJoin = ((SqlQuery.SelectQuery) ((SqlQuery.SelectBuilder.ColumnsSelection) SqlQuery.select().allColumns())
                .ofTable("deals").from("bookings")).builder.join("booking_schedules");
        WhereClauses.Expression scheduleMatch = DispatchFunction.buildQueryWithColumns("bookings", "booking_schedule_id", "==", "booking_schedules", "id");
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder.JoinSelection schedules = (SqlQuery.SelectBuilder.JoinSelection) schedulesJoin;
        schedules.on(scheduleMatch, noArgs);
        // Further on() calls on the same join add more conditions to its ON clause; the literal 0
        // and the booking id are appended as text rather than passed as arguments.
        WhereClauses.Expression scheduleNotDeleted = WhereClauses.tableColumn("booking_schedules", "deleted_flag");
        scheduleNotDeleted.op("==");
        Integer zero = 0;
        scheduleNotDeleted.sql.append(zero.toString());
        schedules.on(scheduleNotDeleted);
        WhereClauses.Expression bookingMatch = WhereClauses.tableColumn("bookings", "_id");
        bookingMatch.op("==");
        // Example: a URI for booking row 12 adds bookings._id == 12, so only deals reachable from
        // that one booking can be returned.
        Long bookingId = ProviderContract.BookingEditUri.getBookingId(uri);
        bookingMatch.sql.append(bookingId.toString());
        schedules.on(bookingMatch);

        // The second join follows booking_schedules.deal_id to deals.id, with deals.deleted_flag
        // == 0 as its extra condition.
        SqlQuery.JoinClause dealsJoin = schedules.builder.join("deals");
        WhereClauses.Expression dealMatch = DispatchFunction.buildQueryWithColumns("booking_schedules", "deal_id", "==", "deals", "id");
        Object[] noArgs1 = new Object[0];
        SqlQuery.SelectBuilder.JoinSelection joinedDeals = (SqlQuery.SelectBuilder.JoinSelection) dealsJoin;
        joinedDeals.on(dealMatch, noArgs1);
        WhereClauses.Expression dealNotDeleted = WhereClauses.tableColumn("deals", "deleted_flag");
        dealNotDeleted.op("==");
        Integer zero1 = 0;
        dealNotDeleted.sql.append(zero1.toString());
        joinedDeals.on(dealNotDeleted);

        // The outer select reads from the compiled join query rather than from a table.
        return deals.fromQuery(joinedDeals.builder.build());
    }
}
