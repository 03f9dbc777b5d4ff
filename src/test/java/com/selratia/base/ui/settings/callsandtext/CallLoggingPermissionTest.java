/*
 * Robolectric tests of turning on call logging from the calls and text settings page. A helper
 * signs in, navigates to the page, waits for the switch to be usable and clicks it. answer then
 * waits for the activity's last permission request and checks that it asked for exactly the two
 * phone permissions, in order. It delivers the same result for every permission through
 * onRequestPermissionsResult. When granted, the test polls until the stored preference turns true;
 * when denied, it polls for the snackbar text in the window and checks that the preference stayed
 * false.
 */
package com.selratia.base.ui.settings.callsandtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.ui.settings.SettingsActivity;
import com.selratia.base.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * J45: turning call logging on asks for its phone permissions through the runtime permission fragment; granted, call
 * logging is stored on; refused for good, the page offers the way to the app's settings and it stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLoggingPermissionTest {
    /**
     * The order matters: answer compares the requested permissions against this array element by
     * element.
     */
    private static final String[] CALL_LOGGING = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};

    @Test
    public void grantedCallLoggingGoesOn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The app may already draw over other apps (call logging's overlay).
        ShadowSettings.setCanDrawOverlays(true);
        // The helper leaves the page with the permission request already made by the switch click.
        CallsAndTextSettingsFragment page = openAndTurnOnCallLogging(application);
        // The user allows both permissions in the system dialog.
        shadowOf(application).grantPermissions(CALL_LOGGING);
        // The grant above makes later permission checks succeed; answer then delivers the dialog's
        // outcome to the activity.
        answer(page, PackageManager.PERMISSION_GRANTED);
        // The preference is written after the callback has run, so the test polls with waitFor
        // instead of reading once.
        assertTrue(SignedIn.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(application).getBoolean("call_logging", false)));
    }

    @Test
    public void refusedForGoodOffersTheSettings() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        CallsAndTextSettingsFragment page = openAndTurnOnCallLogging(application);
        // Nothing is granted in this test, so the permission checks keep failing and both results
        // are PERMISSION_DENIED.
        answer(page, PackageManager.PERMISSION_DENIED);
        String message = application.getString(R.string.runtime_permissions_snackbar_message_call_logging);
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(page.requireActivity().getWindow().getDecorView()).contains(message)));
        // The default is false, so this fails only if something wrote true under the call logging
        // key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("call_logging", false));
    }

    private static CallsAndTextSettingsFragment openAndTurnOnCallLogging(Application application) throws Exception {
        SignedIn.signIn(application);
        AppCompatActivity settings = (AppCompatActivity) StartApp.launch(new Intent(application, SettingsActivity.class));
        Fragment host = settings.getSupportFragmentManager().findFragmentById(R.id.settings_nav_host);
        ((SettingsFragment) host.getChildFragmentManager().getFragments().get(0)).findPreference("calls_and_text").performClick();
        ShadowLooper.idleMainLooper();
        CallsAndTextSettingsFragment page = (CallsAndTextSettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        SwitchPreferenceCompat callLogging = page.findPreference("call_logging");
        // Polls until the switch is enabled and on screen before the click below.
        SignedIn.waitFor(() -> callLogging.isEnabled() && callLogging.isShown());
        callLogging.performClick();
        // Runs the work the click posted to the main looper; answer still polls, in case the
        // request comes later.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The system dialog's answer for the permissions that the runtime permission fragment asked for. */
    private static void answer(CallsAndTextSettingsFragment page, int result) {
        AppCompatActivity activity = (AppCompatActivity) page.requireActivity();
        // The request may be recorded after a later looper pass, so this polls until the shadow
        // activity holds one.
        SignedIn.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Comparing the two lists checks both the content and the order: a request for one
        // permission, or for both in the other order, fails here.
        assertEquals(java.util.Arrays.asList(CALL_LOGGING), java.util.Arrays.asList(request.requestedPermissions));
        // There is one entry per requested permission, all set to the same value. For the two
        // permissions and PERMISSION_DENIED, the array is {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // The answer is delivered under the request code that was recorded, so it matches the
        // request that was made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }
}
