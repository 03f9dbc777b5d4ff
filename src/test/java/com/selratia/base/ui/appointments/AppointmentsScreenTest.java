/*
 * Stores appointments through the content resolver with the store helper and drives the
 * appointments screens. The tests check that the agenda lists today's entries and that the gap
 * between two entries shows as free time. They also check that the week view marks only the day
 * with an appointment, and that an appointment's details view shows its fields and mails its
 * invitee through AgendaMailBuilderService. A notification's VIEW intent is resolved to the screen
 * that shows the details. Results are polled by idling the main looper or with SignedIn.waitFor.
 */
package com.selratia.base.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.appointments.AgendaMailBuilderService;
import com.selratia.base.notifications.NotificationIntentVisitor;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.model.PickedAppointmentInfo;
import com.selratia.base.ui.appointments.preview.CalendarPreviewActivity;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.widget.WeekView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import notifications.model.CalendarEventNotification;

/** J18: the appointments screen lists the day's stored appointments; the week view marks their days. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest {
    @Test
    public void listsTodaysStoredAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        store(application, 31L, "Review with Smithers", new DateTime().withTimeAtStartOfDay().plusHours(10));
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a user's finger leaves the screen
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.AppointmentContract.CONTENT_URI).setClass(application, AppointmentsActivity.class));
        List<String> texts = null;
        // The loop keeps the last captured texts, so the assertion message shows what was on
        // screen when polling stopped.
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Review with Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Review with Smithers"));
    }

    /** Two hours between two stored appointments show as the agenda's free time row. */
    @Test
    public void showsTheFreeTimeBetweenStoredAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime today = new DateTime().withTimeAtStartOfDay();
        store(application, 35L, "Call with Smithers", today.plusHours(9));
        store(application, 36L, "Lunch with Acme", today.plusHours(12));
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.AppointmentContract.CONTENT_URI).setClass(application, AppointmentsActivity.class));
        View root = screen.getWindow().getDecorView();
        // The first appointment runs 9:00 to 10:00, because store adds one hour, and the second
        // starts at 12:00, so the gap is 10:00 to 12:00 and the expected text ends in 2.
        assertTrue(StartApp.visibleTexts(root).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(root).contains("Agenda free time hours text 2")));
    }

    /** The calendar preview's week view marks the day of a stored appointment, and not a day without one. */
    @Test
    public void weekViewMarksTheDaysOfStoredAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime today = new DateTime().withTimeAtStartOfDay();
        store(application, 32L, "Demo at Acme", today.plusHours(9));
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // The selected day is passed as a Joda DateTime extra, so the preview opens on today's
        // week.
        Activity screen = StartApp.launch(new Intent(application, CalendarPreviewActivity.class).putExtra("extra_selected_day", today));
        WeekView weekView = screen.findViewById(R.id.agenda_week_view);
        // Joda numbers days Monday 1 to Sunday 7; mod 7 maps Sunday to 0 and leaves Monday to
        // Saturday as 1 to 6, e.g. Wednesday gives 3.
        int todayIndex = today.getDayOfWeek() % 7;
        // The shown week is the pager's middle page.
        ViewGroup days = ((WeekView.WeekPageHolder) weekView.pager.pages[1].getChildAt(0).getTag()).days;
        assertTrue(SignedIn.waitFor(() -> days.getChildAt(todayIndex).findViewById(R.id.week_day_indicator).getVisibility() == View.VISIBLE));
        // A day three positions further on, wrapping mod 7 (Friday 5 gives 1), has no appointment,
        // and its indicator must be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, days.getChildAt((todayIndex + 3) % 7).findViewById(R.id.week_day_indicator).getVisibility());
        // the day's list under the week view lists it
        View dayList = screen.findViewById(R.id.calendar_preview_container);
        assertTrue(StartApp.visibleTexts(dayList).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(dayList).contains("Demo at Acme")));
    }

    /**
     * A stored appointment opened in its view (the agenda's pick) shows its title, start, owner and no reminder; its menu's e-mail
     * action runs AgendaMailBuilderService, which opens the composer addressed to its invitee, about the appointment.
     */
    @Test
    public void opensAStoredAppointmentsViewAndMailsItsInvitees() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri stored = store(application, 33L, "Contract signing", new DateTime().withTimeAtStartOfDay().plusHours(14));
        long maria;
        // Looks up the local _id of the contact with server id 102, which this test does not
        // insert; the invitee URI must carry the local id.
        try (Cursor contact = application.getContentResolver().query(ProviderContract.Contacts.CONTENT_URI, new String[]{"_id"}, "id = 102", null, null)) {
            contact.moveToFirst();
            maria = contact.getLong(0);
        }
        // as the view's own add-invitee result stores one (AppointmentViewFragment.onActivityResult)
        application.getContentResolver().insert(ProviderContract.getRelatedUri(stored, AppointmentInvitee.class).buildUpon()
                .appendQueryParameter("invitable_uri", ContentUris.withAppendedId(ProviderContract.Contacts.CONTENT_URI, maria).toString()).build(), new ContentValues());
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        AppointmentsActivity screen = (AppointmentsActivity) StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.AppointmentContract.CONTENT_URI).setClass(application, AppointmentsActivity.class));
        screen.showAppointment(new PickedAppointmentInfo(ContentUris.parseId(stored)), false);
        // Fragment transactions are posted to the main looper, so it is idled before the
        // DETAILS_TAG fragment is looked up; otherwise findFragmentByTag could return null.
        ShadowLooper.idleMainLooper();
        View view = screen.getSupportFragmentManager().findFragmentByTag(AppointmentsActivity.DETAILS_TAG).requireView();
        List<String> texts = null;
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(view)).contains("Contract signing"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Contract signing") && texts.contains("Ann Smith") && texts.contains("Maria Anders"));
        // The appointment is stored at hour 14 of today, and its start is expected as text
        // beginning with 2:00, a 12-hour form.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("2:00")));
        assertTrue(texts.toString(), texts.contains("No reminder") && !texts.contains("-1 minutes before")); // stored with no reminder
        assertEquals(View.GONE, view.findViewById(R.id.location_view).getVisibility()); // stored with no location
        shadowOf(screen).clickMenuItem(R.id.menu_send_email);
        // Under Robolectric, starting the service only records the intent; nothing runs until the
        // service is built and handleIntent is called below, synchronously on the test thread.
        Intent mail = shadowOf(application).getNextStartedService();
        assertEquals(AgendaMailBuilderService.class.getName(), mail.getComponent().getClassName());
        Robolectric.buildIntentService(AgendaMailBuilderService.class, mail).create().handleIntent();
        // The composer is the activity the service started, recorded on the application shadow.
        Intent composer = shadowOf(application).getNextStartedActivity();
        assertEquals("About Contract signing", composer.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("maria@northwind.example", composer.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(composer.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi Maria Anders,"));
    }

    /** An appointment reminder's VIEW intent, as the app builds it, resolves to the appointments screen, which opens its view. */
    @Test
    public void anAppointmentNotificationOpensItsView() throws Exception {
        // The reminder carries only the appointment's local id, parsed from the stored URI.
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Uri stored = store(application, 34L, "Quarterly review", new DateTime().withTimeAtStartOfDay().plusHours(16));
        CalendarEventNotification reminder = new CalendarEventNotification();
        reminder.id = ContentUris.parseId(stored);
        Intent view = (Intent) new NotificationIntentVisitor(application).visitMail(reminder);
        // The MIME type from the content resolver is set on a copy, so that intent filters
        // matching on type can resolve the activity.
        ResolveInfo handler = application.getPackageManager().resolveActivity(
                new Intent(view).setDataAndType(view.getData(), application.getContentResolver().getType(view.getData())), 0);
        assertEquals(AppointmentsActivity.class.getName(), handler.activityInfo.name);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        AppointmentsActivity screen = (AppointmentsActivity) StartApp.launch(view.setClassName(application, handler.activityInfo.name));
        View details = screen.getSupportFragmentManager().findFragmentByTag(AppointmentsActivity.DETAILS_TAG).requireView();
        assertTrue(StartApp.visibleTexts(details).toString(), SignedIn.waitFor(() -> StartApp.visibleTexts(details).contains("Quarterly review")));
    }

    /**
     * Stores a one-hour, non-all-day, undeleted appointment owned and created by the signed-in
     * user; "id" is the server id, and the returned URI ends in the local id.
     */
    private static Uri store(Application application, long id, String name, DateTime start) {
        ContentValues appointment = new ContentValues();
        appointment.put("id", id);
        appointment.put("name", name);
        appointment.put("start_at", start.getMillis());
        appointment.put("end_at", start.plusHours(1).getMillis());
        appointment.put("all_day", 0);
        appointment.put("user_id", SignedIn.USER_ID);
        appointment.put("creator_id", SignedIn.USER_ID);
        appointment.put("deleted_flag", 0);
        return application.getContentResolver().insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
    }
}
