/*
 * Inserts a contact with an e-mail, a future appointment, and an invitation of type "Unmatched"
 * carrying the same e-mail. It starts ScanUnmatchedInvitationsService through its Starter, takes
 * the recorded intent, and runs the handler directly on the test thread. It then expects the
 * appointment's only invitation to name the contact as type Contact with the contact's server id.
 */
package com.selratia.base.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.SignedIn;
import com.selratia.base.appointments.ScanUnmatchedInvitationsService;
import com.selratia.base.provider.ProviderContract;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J18: an appointment's unmatched invitation of an e-mail moves to the contact saved with that e-mail. */
@RunWith(RobolectricTestRunner.class)
public class UnmatchedInvitationsTest {
    @Test
    public void theInvitationMovesToTheContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues contact = new ContentValues();
        contact.put("id", 302L);
        contact.put("name", "Ann Smithers");
        contact.put("email", "ann.smithers@acme.example");
        contact.put("is_organisation", 0);
        contact.put("user_id", SignedIn.USER_ID);
        // The returned URI identifies the saved contact to the service together with the e-mail.
        Uri contactUri = application.getContentResolver().insert(ProviderContract.Contacts.CONTENT_URI, contact);
        DateTime start = new DateTime().plusDays(1);
        ContentValues appointment = new ContentValues();
        appointment.put("id", 31L);
        appointment.put("name", "Review with Smithers");
        appointment.put("start_at", start.getMillis());
        appointment.put("end_at", start.plusHours(1).getMillis());
        appointment.put("user_id", SignedIn.USER_ID);
        application.getContentResolver().insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
        ContentValues invitation = new ContentValues();
        invitation.put("id", 91L);
        // The invitation refers to the appointment by its server id 31, not by a local _id.
        invitation.put("appointment_id", 31L);
        invitation.put("invitable_type", "Unmatched");
        invitation.put("email", "ann.smithers@acme.example");
        invitation.put("display_name", "Ann Smithers");
        application.getContentResolver().insert(ProviderContract.AppointmentInvitations.CONTENT_URI, invitation);
        // Under Robolectric this only records the started intent, which getNextStartedService then
        // takes.
        ScanUnmatchedInvitationsService.Starter.start(application, "ann.smithers@acme.example", contactUri);
        Intent started = shadowOf(application).getNextStartedService();
        // The intent the contact form's save sends, handled as the service's worker thread does.
        Robolectric.buildService(ScanUnmatchedInvitationsService.class, started).create().get().onHandleNonNullIntent(started);
        List<String> invitees = new ArrayList<>();
        // The selection filters by the server appointment id, the same value the invitation row
        // stores.
        try (Cursor invitations = application.getContentResolver().query(ProviderContract.AppointmentInvitations.CONTENT_URI, new String[]{"invitable_type", "invitable_id"}, "appointment_id = 31", null, null)) {
            while (invitations.moveToNext()) {
                invitees.add(invitations.getString(0) + " " + invitations.getLong(1));
            }
        }
        // Type and id are joined with a space; a one-element list shows the row now names contact
        // 302 by server id and that no second invitation remains for the appointment.
        assertEquals(Arrays.asList("Contact 302"), invitees);
    }
}
