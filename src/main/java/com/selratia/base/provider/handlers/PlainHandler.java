package com.selratia.base.provider.handlers;

import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.AppointmentInvitee;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Handler of the route that adds an invitee to an appointment, and of the users' team names; the rest comes from
 * BaseTableHandler.
 */
public final class PlainHandler extends BaseTableHandler {
    public PlainHandler(SQLiteOpenHelper db, ContentResolver cr, ChangeUriResolver resolver) {
        super(db, cr, resolver);
        // A new invitee of an appointment (appointments/#/appointment_invitations), filled from the contact or lead it names.
        register(pathFor(Appointment.class).appendIdSegment().appendEntity(AppointmentInvitee.class), new HandlerRegistrations().insert(new AppointmentInvitationInsertHandler(this)));
        // The team name of each user (user_id_alias, team_name), which the appointment owners picker and the users pickers read.
        register(pathFor("user_teams"), new HandlerRegistrations().view("view_user_teams"));
        register(pathFor("team_names"), new HandlerRegistrations().view("view_user_teams"));
    }
}
