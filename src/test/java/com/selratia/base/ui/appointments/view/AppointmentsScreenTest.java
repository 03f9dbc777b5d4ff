package com.selratia.base.ui.appointments.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** J18: the agenda shows today's stored appointments. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest {
    @Test
    public void theAgendaShowsTodaysAppointment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        long now = System.currentTimeMillis();
        ContentValues appointment = new ContentValues();
        appointment.put("id", 31L);
        appointment.put("name", "Demo at Acme");
        appointment.put("start_at", now + 60_000);
        appointment.put("end_at", now + 3_660_000);
        appointment.put("user_id", SignedIn.USER_ID);
        application.getContentResolver().insert(ProviderContract.AppointmentUris.CONTENT_URI, appointment);
        Activity agenda = StartApp.launch(new Intent(application, AppointmentsActivity.class));
        List<String> texts = null;
        for (int i = 0; i < 100 && !(texts = StartApp.visibleTexts(agenda.getWindow().getDecorView())).contains("Demo at Acme"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts.toString(), texts.contains("Demo at Acme"));
    }
}
