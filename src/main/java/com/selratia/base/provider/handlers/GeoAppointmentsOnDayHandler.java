/*
 * Builds the query for appointments on one day that have a geolocation. The day is parsed from the
 * URI, and AppointmentsHandler supplies that day's appointments. The query selects appointment
 * fields from view_appointments_adjusted_time and latitude and longitude from geolocations rows of
 * type Appointment, limited to those appointments' _id values.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import org.joda.time.DateTime;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables.ProviderTable;
import com.google.common.collect.ImmutableList;
import conditions.ColumnConditions;
import conditions.ColumnConditions;
import helpers.Helpers;
import sql.Expressions;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.JoinRef;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;

public final class GeoAppointmentsOnDayHandler extends BaseContentProvider<ProviderTable>.EntityHandler {
    public final AppointmentsHandler appointments;

    public GeoAppointmentsOnDayHandler(AppointmentsHandler appointmentsHandler) {
        // The qualified super call binds this inner EntityHandler to appointmentsHandler as its
        // enclosing provider.
        appointmentsHandler.super();
        this.appointments = appointmentsHandler;
    }

    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        DateTime dateTime = ProviderContract.DateUris.parseDate(uri, "geoappointments_on_day");
        ImmutableList queryAppointmentsForDay = AppointmentsHandler.queryAppointmentsForDay(this.appointments, dateTime);
        SelectBuilder select = SqlQuery.newSelect();
        select.columns("_id", "id", "name", "location", "start_at", "end_at", "all_day");
        // Sets the table that qualifyColumns uses for the columns; this is done once per table
        // because the select draws from two joined tables.
        select.state.columnTable = "view_appointments_adjusted_time";
        select.qualifyColumns();
        select.columns("latitude", "longitude");
        select.state.columnTable = "geolocations";
        select.qualifyColumns();
        SelectBuilder builder = ((SelectQuery) select.from("view_appointments_adjusted_time")).builder;
        // DISTINCT removes identical result rows that the join can produce.
        builder.distinct();
        JoinRef join = builder.join("geolocations");
        // The join matches the appointment's id to resource_id, while the filter below restricts
        // on the local _id.
        Expression locationJoin = ColumnConditions.joinCondition("view_appointments_adjusted_time", "id", "==", "geolocations", "resource_id");
        JoinBuilder joinBuilder = (JoinBuilder) join;
        joinBuilder.on(locationJoin, new Object[0]);
        joinBuilder.onRaw(ColumnConditions.valueCondition("geolocations", "resource_type", "==", "Appointment"));
        Expression idIn = Expressions.qualified("view_appointments_adjusted_time", "_id");
        // The day's ids are inlined into the SQL as a raw IN list rather than bound as arguments,
        // hence the empty argument array.
        idIn.in(Expressions.raw(Helpers.joinIds(queryAppointmentsForDay)));
        SelectBuilder result = joinBuilder.builder;
        result.where(idIn, new Object[0]);
        return result;
    }
}
