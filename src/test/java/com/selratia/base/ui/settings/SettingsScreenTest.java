/*
 * Robolectric tests that start the settings activity and inspect the fragment inside its
 * navigation host. The first test checks the start destination and the action bar title. The
 * second signs in and clicks the notifications entry to navigate. It then toggles the alerts
 * switch and reads the value back from the default shared preferences, which proves the switch's
 * key is the one stored under.
 */
package com.selratia.base.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.ui.settings.notifications.NotificationsSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J35: the settings screen opens its navigation graph on the settings list, and a page's switch is stored where its code reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void opensOnTheSettingsList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // This test installs the providers without signing in; the second test calls
        // SignedIn.signIn instead.
        StartApp.installProviders(application);
        AppCompatActivity settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        // The navigation host's child fragment manager holds the current destination, so its first
        // fragment must be the list the graph opens on.
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof SettingsFragment);
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void theNotificationsPageStoresTheAlertsSwitch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        AppCompatActivity settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        ((SettingsFragment) host.getChildFragmentManager().getFragments().get(0)).findPreference("notifications").performClick();
        // The click on the notifications entry starts navigation, and the new page exists only
        // once the main looper has run the posted work.
        ShadowLooper.idleMainLooper();
        // After navigation the page is looked up as the primary navigation fragment rather than by
        // its index in the child list.
        NotificationsSettingsFragment page = (NotificationsSettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        SwitchPreferenceCompat alerts = page.findPreference("preset_notification_center_alerts_enabled");
        // The switch starts checked, so the single click below turns it off.
        assertTrue(alerts.isChecked());
        alerts.performClick();
        ShadowLooper.idleMainLooper();
        // The default is true, so this passes only if a false value was actually written under
        // that key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("preset_notification_center_alerts_enabled", true));
    }
}
