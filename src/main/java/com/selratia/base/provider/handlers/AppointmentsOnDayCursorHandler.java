/*
 * Answers a query for one day's appointments with a raw SQL union of five selects over
 * view_appointments_adjusted_time, each adding one kind of related data: lead emails, contact
 * emails, user emails with the current user's RSVP, unmatched invitees' display names, and deal
 * count and name. The day is parsed from the URI, AppointmentsHandler.queryAppointmentsForDay
 * turns it into appointment ids, and those ids are written into an IN list repeated in every
 * branch. The projection, selection, arguments and sort order passed to query are not applied. The
 * cursor comes from the handler's rawQuery.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.SessionPreferences;

import org.joda.time.DateTime;

import com.google.common.base.Joiner;
import app.engage.DispatchingFunction;

public final class AppointmentsOnDayCursorHandler extends BaseContentProvider.QueryHandler {

    /**
     * Supplies the day's appointment ids and runs the final raw SQL.
     */
    public final AppointmentsHandler appointmentsHandler;

    public AppointmentsOnDayCursorHandler(AppointmentsHandler appointmentsHandler) {
        this.appointmentsHandler = appointmentsHandler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // This id is written into the CASE below, so rsvp_status holds an invitation status only
        // on the current user's row and is NULL for other users.
        long userId = SessionPreferences.getCurrentUserId();
        DateTime day = ProviderContract.DateUris.parseDate(uri, "appointments_on_day");
        AppointmentsHandler appointmentsHandler = this.appointmentsHandler;
        ImmutableList queryAppointmentsForDay = AppointmentsHandler.queryAppointmentsForDay(appointmentsHandler, day);
        // Ids 4 and 9 give " WHERE view_appointments_adjusted_time._id IN (4,9)"; an empty list
        // gives "IN ()", which SQLite accepts and which matches no row.
        String whereClause = " WHERE view_appointments_adjusted_time._id IN (" + Joiner.on(",").join(queryAppointmentsForDay) + ")";
        // Every branch returns the same twelve columns in the same order, as UNION requires, and
        // fills the columns it does not supply with NULL. The deleted-flag checks accept NULL, so
        // an appointment without a lead or contact invitee still yields its row from the left
        // join.
        StringBuilder builder = DispatchingFunction.concatFiveStrings("SELECT view_appointments_adjusted_time._id AS appointment_id, view_appointments_adjusted_time.name AS name, view_appointments_adjusted_time.location AS location, appointable, is_primary, start_at, end_at, all_day, NULL AS rsvp_status, contact_data.email AS email, NULL AS number_of_deals, NULL AS deal_name FROM view_appointments_adjusted_time LEFT JOIN appointment_invitations ON appointment_invitations.invitable_type = 'Lead' AND view_appointments_adjusted_time.id = appointment_invitations.appointment_id LEFT JOIN leads ON appointment_invitations.invitable_id = leads.id LEFT JOIN contact_data ON leads.id = contact_data.lead_id",
                whereClause,
                " AND (leads.deleted_flag IS NULL OR leads.deleted_flag = 0) UNION  SELECT view_appointments_adjusted_time._id AS appointment_id, view_appointments_adjusted_time.name AS name, view_appointments_adjusted_time.location AS location, appointable, is_primary, start_at, end_at, all_day, NULL AS rsvp_status, contacts.email AS email, NULL AS number_of_deals, NULL AS deal_name FROM view_appointments_adjusted_time LEFT JOIN appointment_invitations ON appointment_invitations.invitable_type = 'Contact' AND view_appointments_adjusted_time.id = appointment_invitations.appointment_id LEFT JOIN contacts ON appointment_invitations.invitable_id = contacts.id",
                whereClause,
                " AND (contacts.deleted_flag IS NULL OR contacts.deleted_flag = 0) UNION  SELECT view_appointments_adjusted_time._id AS appointment_id, view_appointments_adjusted_time.name AS name, view_appointments_adjusted_time.location AS location, appointable, is_primary, start_at, end_at, all_day, CASE WHEN users.id = ");
        // The user id is appended as a number, not bound as an argument.
        builder.append(userId);
        builder.append(" THEN appointment_invitations.status ELSE NULL END AS rsvp_status, users.email AS email, NULL AS number_of_deals, NULL AS deal_name FROM view_appointments_adjusted_time LEFT JOIN appointment_invitations ON appointment_invitations.invitable_type = 'User' AND view_appointments_adjusted_time.id = appointment_invitations.appointment_id LEFT JOIN users ON appointment_invitations.invitable_id = users.id");
        builder.append(whereClause);
        // For unmatched invitees, display_name fills the email column.
        EngageValueFunction.appendAll(builder,
                " UNION  SELECT view_appointments_adjusted_time._id AS appointment_id, view_appointments_adjusted_time.name AS name, view_appointments_adjusted_time.location AS location, appointable, is_primary, start_at, end_at, all_day, NULL AS rsvp_status, appointment_invitations.display_name AS email, NULL AS number_of_deals, NULL AS deal_name FROM view_appointments_adjusted_time LEFT JOIN appointment_invitations ON appointment_invitations.invitable_type = 'Unmatched' AND view_appointments_adjusted_time.id = appointment_invitations.appointment_id",
                whereClause,
                " UNION  SELECT view_appointments_adjusted_time._id AS appointment_id, view_appointments_adjusted_time.name AS name, view_appointments_adjusted_time.location AS location, appointable, is_primary, start_at, end_at, all_day, NULL AS rsvp_status, NULL AS email, COUNT(deals.id) AS number_of_deals, deals.name AS deal_name FROM view_appointments_adjusted_time LEFT JOIN appointment_contexts ON appointment_contexts.contextable_type = 'Deal' AND view_appointments_adjusted_time.id = appointment_contexts.appointment_id LEFT JOIN deals ON appointment_contexts.contextable_id = deals.id",
                whereClause);
        // The trailing GROUP BY applies only to the last SELECT, collapsing its deal rows so that
        // COUNT(deals.id) gives deals per appointment. UNION also drops rows that are identical
        // across branches.
        Cursor rawQuery = appointmentsHandler.rawQuery(builder.append(" AND (deals.deleted_flag IS NULL OR deals.deleted_flag = 0) GROUP BY appointment_id")
                .toString());
        return rawQuery;
    }
}
