package com.selratia.base.ui.appointments.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.selratia.base.R;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J21: a connected calendar account opens in its integration screen, with its name and calendars, and saves a new name. */
@RunWith(RobolectricTestRunner.class)
public class CalendarIntegrationTest {
    @Test
    public void showsTheIntegration() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        ContentValues integration = new ContentValues();
        integration.put("id", 50L);
        integration.put("account_name", "ann@gmail.example");
        integration.put("adapter_name", "google");
        integration.put("display_name", "Ann at work");
        integration.put("status", "active");
        integration.put("credential_id", 5L);
        integration.put("user_id", SignedIn.USER_ID);
        Uri stored = resolver.insert(ProviderContract.CalendarIntegrations.CONTENT_URI, integration);
        ContentValues calendar = new ContentValues();
        calendar.put("id", 60L);
        calendar.put("integration_id", 50L);
        calendar.put("title", "Team meetings");
        calendar.put("writeable", 1);
        calendar.put("integrated", 1);
        calendar.put("is_primary", 1);
        resolver.insert(ProviderContract.CalendarsTable.CONTENT_URI, calendar);

        Activity screen = StartApp.launch(new Intent(Intent.ACTION_EDIT, stored).setClass(application, CalendarIntegrationActivity.class));
        List<String>[] texts = new List[1];
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Team meetings"));
        assertTrue(texts[0].toString(), texts[0].contains("Ann at work"));
        assertTrue(texts[0].toString(), texts[0].contains("Team meetings"));

        // A new name is saved on the integration and marked for the sync.
        ((TextView) screen.findViewById(R.id.display_name)).setText("Ann's calendars");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_save));
        try (Cursor saved = resolver.query(stored, new String[]{"display_name", "modified_flag"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Ann's calendars", saved.getString(0));
            assertEquals(1, saved.getInt(1));
        }
        assertTrue(screen.isFinishing());
    }
}
