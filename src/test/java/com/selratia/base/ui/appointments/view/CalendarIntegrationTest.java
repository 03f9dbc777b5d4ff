/*
 * Robolectric tests of the calendar integration screen and of the settings path that creates a new
 * integration. Each test signs in through SignedIn, launches activities with StartApp, and polls
 * with SignedIn.waitFor until asynchronous loading has settled. The first test opens a stored
 * integration by its local row id, renames it and checks the saved row. The second fakes the
 * account picker's result, follows the insert intent to the screen, and checks the backend after a
 * sync. The third hands the setup fragment the same refused result twice and checks the toasts.
 */
package com.selratia.base.ui.appointments.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.selratia.base.R;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** J21: a synced calendar account opens in its integration screen, with its name and calendars, and saves a new name. */
@RunWith(RobolectricTestRunner.class)
public class CalendarIntegrationTest {
    @Test
    public void showsTheIntegration() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentResolver resolver = application.getContentResolver();
        Uri stored; // the synced integration of Ann's calendars (data.json)
        // Selects the local _id of the row whose backend id is 50. The screen is addressed by that
        // local id appended to the content URI, not by the backend id. moveToFirst fails the test
        // if the row is absent.
        try (Cursor synced = resolver.query(ProviderContract.CalendarIntegrations.CONTENT_URI, new String[]{"_id"}, "id = 50", null, null)) {
            assertTrue(synced.moveToFirst());
            stored = android.content.ContentUris.withAppendedId(ProviderContract.CalendarIntegrations.CONTENT_URI, synced.getLong(0));
        }
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_EDIT, stored).setClass(application, CalendarIntegrationActivity.class));
        // A one-element array lets the lambda keep the last texts it read, since a lambda can only
        // capture effectively final locals. The asserts print those texts on failure.
        List<String>[] texts = new List[1];
        // Polling until a calendar name shows makes the asserts run only after the screen has
        // loaded.
        SignedIn.waitFor(() -> (texts[0] = StartApp.visibleTexts(screen.getWindow().getDecorView())).contains("Team meetings"));
        assertTrue(texts[0].toString(), texts[0].contains("Ann at work"));
        assertTrue(texts[0].toString(), texts[0].contains("Team meetings"));

        // A new name is saved on the integration and marked for the sync.
        ((TextView) screen.findViewById(R.id.display_name)).setText("Ann's calendars");
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_save));
        // The row is read back through the same item URI. A modified_flag of 1 marks the row for
        // the next sync.
        try (Cursor saved = resolver.query(stored, new String[]{"display_name", "modified_flag"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Ann's calendars", saved.getString(0));
            assertEquals(1, saved.getInt(1));
        }
        // Saving also finishes the screen.
        assertTrue(screen.isFinishing());
    }
    /**
     * An account picked for Google's OAuth in the calendars settings is traded by the backend for an integration,
     * which opens in the integration screen; the integration worker then stores the backend's other integrations,
     * and a new name saved on the screen reaches the backend at the next sync.
     */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void connectsAGoogleAccountThroughTheBackend() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Builds a record in the fake backend's calendars_integrations table that is expected to
        // reach the local provider after the connection. The string fields are set in a loop, and
        // the numeric ones separately through addProperty's numeric overload.
        com.google.gson.JsonObject held = new com.google.gson.JsonObject();
        for (String[] field : new String[][]{{"account_name", "bob@outlook.example"}, {"adapter_name", "outlook"}, {"display_name", "Bob at home"}, {"status", "active"}}) {
            held.addProperty(field[0], field[1]);
        }
        held.addProperty("id", 60L);
        held.addProperty("credential_id", 6L);
        held.addProperty("user_id", SignedIn.USER_ID);
        SignedIn.backend.records("calendars_integrations").add(held);
        // Adds a device account of type com.google to the shadow AccountManager, so the name
        // handed back by the picker below matches an account on the device.
        shadowOf(android.accounts.AccountManager.get(application)).addAccount(new android.accounts.Account("bob@gmail.example", "com.google"));
        androidx.appcompat.app.AppCompatActivity settings = (androidx.appcompat.app.AppCompatActivity) StartApp.launch(
                new Intent(application, com.selratia.base.ui.settings.SettingsActivity.class));
        androidx.fragment.app.Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        // Settings open on SettingsFragment inside the nav host. Waiting until it is the primary
        // navigation fragment ensures findPreference is called on the right page.
        SignedIn.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof com.selratia.base.ui.settings.SettingsFragment);
        ((com.selratia.base.ui.settings.SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).findPreference("calendars").performClick();
        androidx.fragment.app.Fragment[] page = new androidx.fragment.app.Fragment[1];
        // Clicking the calendars preference navigates asynchronously. The page is captured only
        // once it is the setup fragment and resumed, because its child fragment is looked up next.
        assertTrue(SignedIn.waitFor(() -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof CalendarIntegrationsSetupFragment && page[0].isResumed()));
        // Google's account picker (Play services, absent here) hands back the account picked.
        page[0].getChildFragmentManager().findFragmentByTag("integration_setup_fragment")
                .onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("authAccount", "bob@gmail.example"));
        // Each poll consumes one started intent, so intents other than ACTION_INSERT are skipped
        // until the integration screen's intent appears. The server's request log is printed on
        // failure.
        Intent[] started = new Intent[1];
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> (started[0] = shadowOf(settings).getNextStartedActivity()) != null
                && Intent.ACTION_INSERT.equals(started[0].getAction())));
        ContentResolver resolver = application.getContentResolver();
        // Waits until the held backend record with id 60 is stored locally with its display name.
        assertTrue(SignedIn.waitFor(() -> {
            try (Cursor stored = resolver.query(ProviderContract.CalendarIntegrations.CONTENT_URI, new String[]{"display_name"}, "id=?", new String[]{"60"}, null)) {
                return stored.moveToFirst() && "Bob at home".equals(stored.getString(0));
            }
        }));

        // setClass pins the started intent to the integration screen before it is launched.
        Activity screen = StartApp.launch(started[0].setClass(application, CalendarIntegrationActivity.class));
        // The new integration's name field first shows the picked account's name.
        assertTrue(SignedIn.waitFor(() -> "bob@gmail.example".equals(((TextView) screen.findViewById(R.id.display_name)).getText().toString())));
        ((TextView) screen.findViewById(R.id.display_name)).setText("Bob's calendars");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_save));
        // After the sync, the renamed integration is looked up as backend record 61, not as the
        // held record 60.
        SignedIn.sync(application);
        assertEquals("Bob's calendars", SignedIn.backend.find("calendars_integrations", 61L).get("display_name").getAsString());
    }

    /**
     * A code that the backend refuses (400, InvalidGrantException) is dropped and the same account picked once more;
     * refused again, the setup stops with the permanent error.
     */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void aCodeRefusedTwiceShowsThePermanentError() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        androidx.appcompat.app.AppCompatActivity settings = (androidx.appcompat.app.AppCompatActivity) StartApp.launch(
                new Intent(application, com.selratia.base.ui.settings.SettingsActivity.class));
        androidx.fragment.app.Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        SignedIn.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof com.selratia.base.ui.settings.SettingsFragment);
        ((com.selratia.base.ui.settings.SettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).findPreference("calendars").performClick();
        androidx.fragment.app.Fragment[] page = new androidx.fragment.app.Fragment[1];
        assertTrue(SignedIn.waitFor(() -> (page[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof CalendarIntegrationsSetupFragment && page[0].isResumed()));
        // The setup fragment is the child tagged integration_setup_fragment of the resumed setup
        // page.
        GoogleIntegrationSetupFragment setup = (GoogleIntegrationSetupFragment) page[0].getChildFragmentManager().findFragmentByTag("integration_setup_fragment");
        // The task's result for each refused post, as it hands it over
        com.selratia.base.util.TaskResult refused = new com.selratia.base.util.TaskResult<>(new GoogleIntegrationSetupFragment.InvalidGrantException("stale-code", "bob@gmail.example"));
        String permanentError = application.getString(R.string.google_integration_permanent_error);
        setup.handleIntegrationResult(refused);
        // Idling the main looper runs posted work, so any toast is shown before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After the first refusal, the permanent error is not the latest toast, since the setup
        // picks the same account again.
        assertFalse(permanentError.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        setup.handleIntegrationResult(refused);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // A second refusal ends the setup, and only now is the permanent error the latest toast.
        assertEquals(permanentError, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
