/*
 * Walks a lead from the sequence picker to a stored and synced enrollment. After sign-in, lead
 * 201's local _id builds a LeadUris2 URI for SequencePickerActivity. A click on the first listed
 * sequence must start EnrollmentActivity in CREATE mode, and that screen is launched by hand. A
 * click on its action button must add one stored e-mail step for template 5 and an active
 * enrollment row. A later sync must post exactly one enrollment for sequence 61 and lead 201, and
 * its backend id must have exactly one scheduled automated e-mail step. emailSteps counts the
 * template's steps, and shown advances the main looper before reading texts.
 */
package com.selratia.base.engage.sequencepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.engage.enrollment.EnrollmentActivity;
import com.selratia.base.engage.enrollment.EnrollmentMode;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J39: the sequence that the sign-in's sync handed over, picked for a synced lead, opens its enrollment in create mode,
 * with the sequence and its start action; starting it stores the lead's enrollment with its e-mail step, and the sync
 * sends the enrollment.
 */
@RunWith(RobolectricTestRunner.class)
public class SequencePickerTest {
    @Test
    public void thePickedSequenceEnrollsTheLead() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long leadId;
        // The lead is found by backend id 201; its local _id is what the picker's URI is built on.
        try (Cursor lead = application.getContentResolver().query(ProviderContract.Leads.CONTENT_URI, new String[]{"_id"}, "id=?", new String[]{"201"}, null)) {
            lead.moveToFirst();
            leadId = lead.getLong(0);
        }
        Uri leadUri = ContentUris.withAppendedId(ProviderContract.LeadUris2.CONTENT_URI, leadId);
        Activity picker = StartApp.launch(new Intent(application, SequencePickerActivity.class).putExtra("lead_uri", leadUri));
        ViewGroup list = picker.findViewById(R.id.sequences_recycler_view);
        // The shown helper moves the looper on by 50 ms on each poll, so the list can fill while
        // the wait runs.
        assertTrue(String.valueOf(StartApp.visibleTexts(list)), SignedIn.waitFor(() -> shown(list).contains("Harbor welcome")));
        // The first row is clicked, so this expects the wanted sequence to be listed first.
        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        // The started activity is polled for, since the click may start it only after queued work
        // runs.
        SignedIn.waitFor(() -> (started[0] = shadowOf(picker).getNextStartedActivity()) != null);
        Intent enroll = started[0];
        assertEquals(EnrollmentActivity.class.getName(), enroll.getComponent().getClassName());
        // The mode is read as a Serializable extra and compared with the enum constant.
        assertEquals(EnrollmentMode.CREATE, enroll.getSerializableExtra("mode"));
        Activity enrollment = StartApp.launch(enroll);
        String start = application.getString(R.string.engage_sequence_start);
        SignedIn.waitFor(() -> shown(enrollment.getWindow().getDecorView()).contains(start));
        List<String> shown = StartApp.visibleTexts(enrollment.getWindow().getDecorView());
        assertTrue(String.valueOf(shown), shown.contains(start) && shown.contains("Harbor welcome") && shown.contains("Lena Kraus"));
        // The count before the click is the baseline, so the check afterwards asks for exactly one
        // more step.
        int synced = emailSteps(application); // the data file's enrollment of another lead has one
        enrollment.findViewById(R.id.sequence_action_button).performClick();
        // At most 200 rounds of a 50 ms sleep plus 50 ms of looper time, or about 10 s of sleep,
        // ending as soon as the count changes.
        for (int i = 0; i < 200 && emailSteps(application) == synced; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(synced + 1, emailSteps(application));
        try (Cursor enrolled = application.getContentResolver().query(ProviderContract.EngageEnrollments.CONTENT_URI,
                new String[]{"resource_type", "resource_id", "state"}, "sequence_id=? AND resource_id=?", new String[]{"61", "201"}, null)) {
            assertTrue(enrolled.moveToFirst());
            // The three columns are joined with bars, so one assertion shows all of them on
            // failure.
            assertEquals("Lead|201|active", enrolled.getString(0) + "|" + enrolled.getLong(1) + "|" + enrolled.getString(2));
        }
        SignedIn.sync(application);
        // Exactly one posted record must match the sequence and the lead: a missing or a
        // duplicated post both fail.
        assertEquals(String.valueOf(SignedIn.backend.records("sequence_enrollments")), 1, SignedIn.backend.records("sequence_enrollments").stream()
                .filter(sent -> sent.get("sequence_id").getAsLong() == 61L && sent.get("resource_id").getAsLong() == 201L).count());
        // The answer's enrollment, with the backend's id, keeps its e-mail step, scheduled.
        long posted = SignedIn.backend.records("sequence_enrollments").stream().filter(sent -> sent.get("resource_id").getAsLong() == 201L)
                .findFirst().get().get("id").getAsLong();
        try (Cursor steps = application.getContentResolver().query(ProviderContract.EnrollmentSteps.CONTENT_URI,
                new String[]{"action_type", "status"}, "enrollment_id=?", new String[]{String.valueOf(posted)}, null)) {
            // Exactly one step must be stored under the backend's enrollment id, and the cursor
            // must be able to move to it.
            assertTrue(steps.getCount() == 1 && steps.moveToFirst());
            assertEquals("automated_email|scheduled", steps.getString(0) + "|" + steps.getString(1));
        }
    }

    /** The stored e-mail steps of the sequence's template. */
    private static int emailSteps(Application application) {
        // Counts the stored e-mail step rows whose email_template_id is 5; the cursor is closed by
        // try-with-resources.
        try (Cursor email = application.getContentResolver().query(ProviderContract.EnrollmentStepEmails.CONTENT_URI,
                new String[]{"email_template_id"}, "email_template_id=?", new String[]{"5"}, null)) {
            return email.getCount();
        }
    }

    /** The texts shown once the screen's clock has moved on by a step. */
    private static List<String> shown(android.view.View view) {
        // Each call moves the main looper on by 50 ms before reading, so a poll on this helper
        // also drives the screen's queued work.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return StartApp.visibleTexts(view);
    }
}
