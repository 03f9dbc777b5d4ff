/*
 * Drives the receiver with phone-state broadcasts under Robolectric and checks what it leaves in
 * the app's content provider and window manager. Each test first signs in through SignedIn and
 * turns call logging on in the default shared preferences. Both tests then poll with
 * SignedIn.waitFor and idle the main looper each round, so queued broadcast and provider work can
 * run. Robolectric only records the services an app starts, so the first test takes the recorded
 * intent and runs GsmCallOverlayService itself. The second test puts
 * TelephonyImportTest.PhoneStore in place of the phone's call log and feeds it one finished call.
 */
package com.selratia.base.voice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.selratia.base.BaseApplication;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telephony.TelephonyImportTest;
import com.selratia.base.voice.call_overlay.GsmCallOverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * J23: a ringing call from a synced contact's number starts the caller overlay, which shows the contact;
 * with call logging on, the call's state change is logged (masked) among the call events, and the finished call that
 * the phone writes to its call log is stored as a call.
 */
@RunWith(RobolectricTestRunner.class)
public class GsmCallReceiverTest {
    @Test
    public void showsTheCallerOfARingingCall() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Robolectric otherwise reports the permission to draw over other apps as not granted.
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay switch of the calls and texts settings, off until the user turns it on.
        ((com.selratia.base.ApplicationComponentImpl) BaseApplication.instance.appComponent).permissionRequestHandler().setEnabled(true);
        // Call logging turned on, as the calls and texts settings store it (CallLoggingPermissionTest).
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("call_logging", true).commit();
        // The receiver gets this broadcast only when the main looper runs, which is why the wait
        // below idles it.
        application.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550102"));
        // A one-element array lets the lambda store the intent, since a local that a lambda
        // captures must be effectively final.
        Intent[] started = new Intent[1];
        SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // getNextStartedService removes the intent it returns, so the intent is kept here and
            // not fetched again after the wait.
            return (started[0] = shadowOf(application).getNextStartedService()) != null;
        });
        assertNotNull("the receiver started no overlay", started[0]);
        try (android.database.Cursor logged = application.getContentResolver().query(com.selratia.base.provider.ProviderContract.HealthChecks.CONTENT_URI,
                new String[]{"metadata"}, "type=?", new String[]{app.calllog.CallEvent.CallEventKind.GSM_STATE_CHANGE.name()}, null)) {
            assertTrue(logged.moveToFirst());
            // The metadata must name the RINGING state without the number's digits, so the number
            // was masked. The metadata is also the assertion's message, so a failure shows what
            // was logged.
            assertTrue(logged.getString(0), logged.getString(0).contains("RINGING") && !logged.getString(0).contains("5550102"));
        }
        // Creates the service and hands it the intent the receiver started it with, as start id 1
        // with no flags.
        Robolectric.buildService(GsmCallOverlayService.class, started[0]).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        List<String> texts = new ArrayList<>();
        SignedIn.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // Cleared each round, so the list holds only the texts of the latest poll.
            texts.clear();
            // The overlay's views are the ones added to the window manager, which its shadow
            // lists.
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                if (view != null) texts.addAll(StartApp.visibleTexts(view));
            }
            // The name expected on the overlay for the contact whose number is +15550102.
            return texts.contains("Maria Anders");
        });
        assertTrue(texts.toString(), texts.contains("Maria Anders"));
    }

    @Test
    public void storesTheFinishedCallOfAStoredContact() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Registers PhoneStore under the call log's authority, so the call-log insert and queries
        // below go to it.
        Robolectric.setupContentProvider(TelephonyImportTest.PhoneStore.class, CallLog.AUTHORITY);
        // Robolectric leaves these permissions ungranted unless the test grants them.
        shadowOf(application).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG");
        // Call logging turned on as the calls and texts settings do: stored, and handed to its service.
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("call_logging", true).commit();
        // Runs the service with the flag that says logging was turned on. The preference stored
        // above is only half of what the settings do.
        Robolectric.buildService(CallLoggingPreferenceChangeService.class, new Intent().putExtra("extra_is_call_logging_enabled", true)).create().startCommand(0, 1);
        String[] states = {TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE};
        for (int i = 0; i < states.length; i++) {
            application.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, states[i]).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550102"));
            // Each state must add exactly one event, so the count must be 1 after RINGING, 2 after
            // OFFHOOK and 3 after IDLE. A lost or doubled event fails at the state named by the
            // assertion message.
            int logged = i + 1;
            assertTrue(states[i], SignedIn.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                try (Cursor events = application.getContentResolver().query(ProviderContract.HealthChecks.CONTENT_URI, null, "type=?",
                        new String[]{app.calllog.CallEvent.CallEventKind.GSM_STATE_CHANGE.name()}, null)) {
                    return events.getCount() == logged;
                }
            }));
        }
        // The phone writes the finished call to its call log and tells its observers, once the app observes it.
        assertTrue(SignedIn.waitFor(() -> !shadowOf(application.getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI).isEmpty()));
        ContentValues call = new ContentValues();
        call.put("number", "+15550102");
        call.put("date", System.currentTimeMillis());
        call.put("duration", 60L);
        // The check below expects this incoming call to be stored with is_incoming 1 and its
        // duration of 60 unchanged.
        call.put("type", CallLog.Calls.INCOMING_TYPE);
        application.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        // Tells the call log's observers about the new row, as the phone does after it writes a
        // call.
        application.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        assertTrue("the call was not stored", SignedIn.waitFor(() -> {
            try (Cursor stored = application.getContentResolver().query(ProviderContract.Calls.CONTENT_URI, new String[]{"duration", "is_incoming"},
                    "phone_number = '+15550102'", null, null)) {
                return stored.moveToFirst() && stored.getLong(0) == 60 && stored.getInt(1) == 1;
            }
        }));
    }
}
