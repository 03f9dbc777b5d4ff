package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import provider.ChangeUriResolver;

/**
 * Table handler that serves an appointment's invitee details.
 */
public final class ProviderHandler extends BaseTableHandler {
    public ProviderHandler(SQLiteOpenHelper helper, ContentResolver contentResolver, ChangeUriResolver resolver) {
        super(helper, contentResolver, resolver);
        // An appointment's invitees with their names and e-mails (AgendaMailBuilderService).
        register(pathFor("appointments").appendIdSegment().appendSegment("appointment_invitees_details"), new HandlerRegistrations().query(new AppointmentInvitationsQueryHandler(this)));
    }
}
