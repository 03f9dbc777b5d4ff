/*
 * Builds the SQL query for an appointments-periods URI. A date parsed from the URI sets a
 * three-week window, and the query returns the start and end times of the current user's
 * non-deleted appointments that overlap that window, earliest start first.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import org.joda.time.DateTime;

import sql.SqlQuery;

import strings.StringConcat;

public final class AppointmentsPeriodsHandler
        extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(final Uri uri) {
        final DateTime minusOneWeek = ProviderContract.PeriodUris.parseDate(uri, "appointments_periods");

        final long start = minusOneWeek.minusWeeks(1).getMillis();
        // The window runs from one week before the parsed date to one millisecond before two weeks
        // after it, so both bounds can be compared inclusively; for a date D, start is D minus 7
        // days and end is D plus 14 days minus 1 ms.
        final long end = minusOneWeek.plusWeeks(2).getMillis() - 1L;

        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        Long[] args = new Long[1];
        long userId = SessionPreferences.getCurrentUserId();
        SqlQuery.FromClause fromClause = SqlQuery.builder().from("view_appointments_adjusted_time");
        String[] columns = {"start_at", "end_at"};
        SqlQuery.SelectBuilder select = ((SqlQuery.SelectQuery) fromClause).builder;
        select.columns(columns);
        args[0] = userId;
        select.whereWithArgs("user_id=?", args);
        return select
                .where("deleted_flag = 0")
                .where(StringConcat.concat(start, "end_at >= "))
                .where(StringConcat.concat(end, "start_at <= "))
                .orderBy("start_at");

    }

    public AppointmentsPeriodsHandler(BaseContentProvider provider) {
        provider.super();
    }

}
