package com.selratia.base.ui.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.preview.CalendarPreviewActivity;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;
import com.selratia.base.widget.WeekView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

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
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Review with Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Review with Smithers"));
    }

    /** The calendar preview's week view marks the day of a stored appointment, and not a day without one. */
    @Test
    public void weekViewMarksTheDaysOfStoredAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime today = new DateTime().withTimeAtStartOfDay();
        store(application, 32L, "Demo at Acme", today.plusHours(9));
        Activity screen = StartApp.launch(new Intent(application, CalendarPreviewActivity.class).putExtra("extra_selected_day", today));
        WeekView weekView = screen.findViewById(R.id.agenda_week_view);
        int todayIndex = today.getDayOfWeek() % 7;
        // The shown week is the pager's middle page.
        ViewGroup days = ((WeekView.WeekPageHolder) weekView.pager.pages[1].getChildAt(0).getTag()).days;
        assertTrue(SignedIn.waitFor(() -> days.getChildAt(todayIndex).findViewById(R.id.week_day_indicator).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, days.getChildAt((todayIndex + 3) % 7).findViewById(R.id.week_day_indicator).getVisibility());
    }

    private static void store(Application application, long id, String name, DateTime start) {
        ContentValues appointment = new ContentValues();
        appointment.put("id", id);
        appointment.put("name", name);
        appointment.put("start_at", start.getMillis());
        appointment.put("end_at", start.plusHours(1).getMillis());
        appointment.put("all_day", 0);
        appointment.put("user_id", SignedIn.USER_ID);
        appointment.put("deleted_flag", 0);
        application.getContentResolver().insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
    }
}
