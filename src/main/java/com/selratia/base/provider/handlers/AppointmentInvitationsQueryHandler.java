/*
 * Returns the invitees of one appointment as a single cursor, built from one raw SQL statement.
 * Each invitation row is resolved by its invitable_type. 'Contact' rows take name, email and
 * organisation flag from contacts, and 'Lead' rows take header and email from view_leads.
 * 'Unmatched' rows reuse the invitation's own display_name for both name and email. The three
 * selects have matching columns so they can be joined with UNION ALL, and the database handler
 * given to the constructor runs the result.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentInvitationsQueryHandler extends BaseContentProvider.QueryHandler{

    public final ProviderHandler database;

    public AppointmentInvitationsQueryHandler(ProviderHandler database) {
        this.database = database;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The URI carries the appointment's local _id, which the WHERE clauses match, while
        // invitations are joined on the appointment's id column.
        long appointmentId = ProviderContract.AppointmentUri.getAppointmentId(uri);

        // The deleted checks on contacts and view_leads sit inside the inner JOIN, so an
        // invitation whose contact or lead is deleted drops out of the result instead of showing
        // with empty fields. The id is a long written straight into the text. ORDER BY applies to
        // the whole union: organisations (flag 1) come first, and leads and unmatched rows carry a
        // literal 0, so they sort with person contacts.
        String query = "\n                SELECT \n                  appointment_invitations._id AS _id, \n                  appointment_invitations.invitable_id AS invitable_id, \n                  appointment_invitations.invitable_type AS invitable_type, \n                  contacts.name AS invitee_name, \n                  contacts.email AS email, \n                  contacts.is_organisation AS invitee_is_organization \n                FROM appointments \n                  JOIN appointment_invitations \n                    ON \n                      appointments.id = appointment_invitations.appointment_id \n                  JOIN contacts \n                    ON \n                      appointment_invitations.invitable_type = 'Contact' \n                      AND appointment_invitations.invitable_id = contacts.id \n                      AND contacts.deleted_flag = 0 \n                WHERE \n                  appointments.deleted_flag = 0 \n                  AND appointments._id = " + appointmentId + " \n                UNION ALL \n                SELECT \n                  appointment_invitations._id AS _id, \n                  appointment_invitations.invitable_id AS invitable_id, \n                  appointment_invitations.invitable_type AS invitable_type, \n                  view_leads.header AS invitee_name, \n                  view_leads.email AS email, \n                  0 AS invitee_is_organization \n                FROM appointments \n                  JOIN appointment_invitations \n                    ON \n                      appointments.id = appointment_invitations.appointment_id \n                  JOIN view_leads \n                    ON \n                      appointment_invitations.invitable_type = 'Lead' \n                      AND appointment_invitations.invitable_id = view_leads.id \n                      AND view_leads.deleted_flag = 0 \n                WHERE \n                  appointments.deleted_flag = 0 \n                  AND appointments._id = " + appointmentId + " \n                UNION ALL \n                SELECT\n                  appointment_invitations._id AS _id, \n                  appointment_invitations.invitable_id AS invitable_id, \n                  appointment_invitations.invitable_type AS invitable_type, \n                  appointment_invitations.display_name AS invitee_name, \n                  appointment_invitations.display_name AS email, \n                  0 AS invitee_is_organization \n                FROM appointments \n                JOIN appointment_invitations \n                  ON \n                    appointments.id = appointment_invitations.appointment_id \n                    AND appointment_invitations.invitable_type = 'Unmatched' \n                WHERE \n                  appointments.deleted_flag = 0 \n                  AND appointments._id = " + appointmentId + " \n                ORDER BY invitee_is_organization DESC";
        // No placeholders remain in the SQL, so an empty argument array is passed.
        return database.rawQuery(query, new String[0]);
    }
}
