package com.selratia.base.ui.emails.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.NamedProcessApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J21: the e-mail account form refuses an empty password, then stores the typed IMAP credentials
 * through email_profiles on the backend and opens the connected screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailCredsInputTest {
    @Test
    public void storesTheCredentialsAndShowsTheConnectedScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity screen = StartApp.launch(new Intent(application, EmailCredsInputActivity.class));
        ((TextView) screen.findViewById(R.id.et_email)).setText("ann@mail.example");
        screen.findViewById(R.id.email_login_button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(((TextView) screen.findViewById(R.id.et_password)).getError());
        assertTrue(SignedIn.backend.records("email_profiles").isEmpty());

        ((TextView) screen.findViewById(R.id.et_password)).setText("imap-secret");
        // The screens that the sign-in started are not this form's.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        screen.findViewById(R.id.email_login_button).performClick();
        Intent[] next = new Intent[1];
        SignedIn.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull("requests " + SignedIn.server.log, next[0]);
        assertEquals(EmailConnectSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = SignedIn.backend.records("email_profiles").get(0);
        assertEquals("ann@mail.example", stored.get("email").getAsString());
        assertEquals("imap-secret", stored.get("password").getAsString());
        assertEquals(SignedIn.USER_ID, stored.get("user_id").getAsLong());
        // The connected screen loads the stored profile; with the profile's contacts not synced, its button opens a
        // plain composer (the app's own where its composer is on, else the phone's mail app).
        Activity connected = StartApp.launch(next[0]);
        android.widget.Button compose = connected.findViewById(R.id.compose_test_email);
        assertTrue(SignedIn.waitFor(() -> compose.isEnabled() || connected.isFinishing()));
        assertEquals(application.getString(R.string.empty_email_compose_email), compose.getText().toString());
        compose.performClick();
        Intent composer = shadowOf(connected).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertEquals("mailto", composer.getData().getScheme());
    }

    /** J21: the e-mail demo stores its demo contact for the user, then opens its communication screen and a composer. */
    @Test
    public void theDemoStoresItsContactAndOpensTheComposer() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity demo = StartApp.launch(new Intent(application, PrepareEmailDemoActivity.class));
        java.util.List<Intent> started = new java.util.ArrayList<>();
        assertTrue(SignedIn.waitFor(() -> {
            for (Intent next; (next = shadowOf(demo).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return demo.isFinishing();
        }));
        assertTrue(started.toString(), started.stream().anyMatch(i -> Intent.ACTION_SENDTO.equals(i.getAction()) && i.getBooleanExtra("email_demo_extra", false)));
        assertTrue(started.toString(), started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction()) && i.getBooleanExtra("email_demo_extra", false)));
        try (android.database.Cursor contact = application.getContentResolver().query(com.selratia.base.provider.ProviderContract.ContactUris.CONTENT_URI,
                new String[]{"user_id"}, "first_name = ?", new String[]{application.getString(R.string.test_contact_first_name)}, null)) {
            assertTrue(contact.moveToFirst());
            assertEquals(SignedIn.USER_ID, contact.getLong(0));
        }
    }

    /** J21: the e-mail integration's discovery screen opens, and its call to action opens the credentials form. */
    @Test
    public void theDiscoveryOpensTheCredentialsForm() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        Activity discovery = StartApp.launch(new Intent(application, com.selratia.base.ui.communication.activity.EmailIntegrationDiscoveryActivity.class));
        android.view.View button = discovery.findViewById(R.id.email_integration_discovery_button);
        assertNotNull(StartApp.visibleTexts(discovery.getWindow().getDecorView()).toString(), button);
        while (shadowOf(discovery).getNextStartedActivity() != null) {
        }
        button.performClick();
        Intent next = shadowOf(discovery).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EmailCredsInputActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J21: a Gmail account picked on the e-mail form is traded through the OAuth connector, and its profile is stored. */
    @Test
    @Config(application = NamedProcessApplication.class)
    public void connectsAGmailAccountThroughTheBackend() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        shadowOf(android.accounts.AccountManager.get(application)).addAccount(new android.accounts.Account("ann@gmail.example", "com.google"));
        androidx.fragment.app.FragmentActivity screen = (androidx.fragment.app.FragmentActivity) StartApp.launch(new Intent(application, EmailCredsInputActivity.class));
        // Google's account picker (Play services, absent here) hands back the account picked.
        screen.getSupportFragmentManager().findFragmentByTag(app.emailsetup.GoogleEmailSetupFragment.class.getName())
                .onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("authAccount", "ann@gmail.example"));
        assertTrue("requests " + SignedIn.server.log, SignedIn.waitFor(() -> {
            try (android.database.Cursor stored = application.getContentResolver().query(com.selratia.base.provider.ProviderContract.EmailProfiles.CONTENT_URI,
                    new String[]{"email_type"}, "email_address = ?", new String[]{"ann@gmail.example"}, null)) {
                return stored.moveToFirst() && "gmail".equals(stored.getString(0));
            }
        }));
        assertEquals("google_mailman", SignedIn.backend.records("credentials").get(0).get("service_name").getAsString());
    }
}
