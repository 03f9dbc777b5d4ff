package com.selratia.base.ui.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.view.AppointmentsActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J18: the appointments screen lists the day's stored appointments. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest {
    @Test
    public void listsTodaysStoredAppointments() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        DateTime start = new DateTime().withTimeAtStartOfDay().plusHours(10);
        ContentValues appointment = new ContentValues();
        appointment.put("id", 31L);
        appointment.put("name", "Review with Smithers");
        appointment.put("start_at", start.getMillis());
        appointment.put("end_at", start.plusHours(1).getMillis());
        appointment.put("all_day", 0);
        appointment.put("user_id", SignedIn.USER_ID);
        appointment.put("deleted_flag", 0);
        application.getContentResolver().insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a user's finger leaves the screen
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, ProviderContract.AppointmentContract.CONTENT_URI).setClass(application, AppointmentsActivity.class));
        List<String> texts = null;
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Review with Smithers"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Review with Smithers"));
    }
}
