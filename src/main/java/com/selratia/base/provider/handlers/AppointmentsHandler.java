/*
 * Registers the appointment content paths and provides a static query for one day's appointment
 * ids. queryAppointmentsForDay filters view_appointments_adjusted_time on four conditions: the
 * deleted flag, the current user, end_at after the day's start, and start_at before the day's
 * upper bound. It runs the query on the handler helper's readable database, maps the rows with a
 * SortOrder on _id, and returns them as a list. The constructor wires the agenda, alarms and
 * week-period paths to their handlers through the base class's register.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.DateTimeUtils;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableList;

import org.joda.time.DateTime;

import app.content.sources.QueryHelpers;
import cursors.SortOrder;
import sql.SqlQuery;
import sql.WhereClauses;
import provider.ChangeUriResolver;

public final class AppointmentsHandler extends BaseTableHandler {

    /**
     * Selects appointments that overlap the day rather than those that start in it. A meeting from
     * 23:00 the day before to 01:00 on this day passes both tests, because end_at is after the
     * day's start and start_at is before the bound. One that ends exactly at the day's start is
     * left out, because the end test is a strict greater-than.
     */
    public static ImmutableList queryAppointmentsForDay(AppointmentsHandler handler, DateTime day) {
        // get milli seconds from start
        final long startsAt = DateTimeUtils.dayStart(day).getMillis();
        // Midnight at the start of the following day, in the zone of the given DateTime; the upper
        // bound is derived from it.
        final DateTime tmrw = day.withTimeAtStartOfDay().plusDays(1);
        // get milli seconds from next day and subtract 1 milli second
        final long nextDayMilis = tmrw.withMillis(tmrw.getChronology().millis().subtract(tmrw.getMillis(), 1)).getMillis();

        // Only the _id column is selected, so the returned list carries ids, not whole appointment
        // rows.
        final SqlQuery.FromStep idsQuery = EngageValueFunction.selectColumnFrom("_id", "view_appointments_adjusted_time");
        final WhereClauses.Clause notDeleted = WhereClauses.qualified("view_appointments_adjusted_time", "deleted_flag");
        // Makes the deleted_flag clause compare against 0 before it is added as the first WHERE
        // condition.
        QueryHelpers.equalsNumber(0, notDeleted);
        // The cast exposes the select builder behind the from step; it holds only if
        // selectColumnFrom returns a FromStepImpl.
        final SqlQuery.SelectBuilder select = ((SqlQuery.FromStepImpl) idsQuery).select;
        select.where(notDeleted, new Object[0]);

        final WhereClauses.Clause userId = WhereClauses.qualified("view_appointments_adjusted_time", "user_id");
        SessionPreferences.Provider.get();
        // The current user's id is written into the SQL as a literal rather than passed as a bound
        // argument.
        userId.equalTo(WhereClauses.literal(SessionPreferences.getCurrentUserId()));
        select.where(userId);

        final WhereClauses.Clause endsAfter = WhereClauses.qualified("view_appointments_adjusted_time", "end_at");
        final WhereClauses.Clause startLiteral = WhereClauses.literal(startsAt);
        endsAfter.op(">");
        endsAfter.append(startLiteral);
        // The WhereStep returned here is kept so the last condition, start_at, can be chained onto
        // it before build.
        final SqlQuery.WhereStep whereStep = select.where(endsAfter);

        final WhereClauses.Clause startsBefore = WhereClauses.qualified("view_appointments_adjusted_time", "start_at");
        startsBefore.lessThan(WhereClauses.literal(nextDayMilis));
        final SqlQuery query = whereStep.where(startsBefore).build();

        final SQLiteDatabase readableDatabase = handler.helper.getReadableDatabase();
        return query.builder.perform(readableDatabase)
                .mapRows(new SortOrder("_id", 2))
                .toList();
    }

    /**
     * Each path ending in a wildcard segment takes the day as its last URI segment. The alarms
     * path is served straight from a database view instead of a custom handler.
     */
    public AppointmentsHandler(final SQLiteOpenHelper sqh, final ContentResolver resolver, final ChangeUriResolver cur) {
        super(sqh, resolver, cur);
        // The agenda's day: appointments_on_day/<day>.
        register(pathFor("appointments_on_day").appendWildcardSegment(), new HandlerRegistrations().query(new AppointmentsOnDayCursorHandler(this)));
        // The reminders' alarm times (ContentAlarmSource).
        register(pathFor("appointments").appendSegment("alarms"), new HandlerRegistrations().view("view_appointments_alarms"));
        // The week view's highlighted days: appointments_periods/<day>.
        register(pathFor("appointments_periods").appendWildcardSegment(), new HandlerRegistrations().query(new AppointmentsPeriodsHandler(this)));
    }

}
