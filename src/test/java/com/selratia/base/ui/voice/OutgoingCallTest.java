package com.selratia.base.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactDetailsActivity;
import com.selratia.base.ui.contacts.ContactDetailsTest;
import com.twilio.voice.RegistrationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import app.contacts.dialog.ContactAction;
import app.voice.CallbackAdapter;
import app.voice.VoiceClientImpl;

/**
 * J22, an outgoing call: a stored contact's "Call with base" while the voice client isn't registered shows the
 * unavailable toast; the registration that the voice manager starts with the push token fetches the user's voice
 * token from the backend and hands both to the SDK's Voice.register, whose answer needs Twilio's service. Once the
 * client is registered, the same action connects the call through the SDK's Voice.connect with that token.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {
    @Test
    public void callingWaitsForTheRegistrationThatReachesTheSdk() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ContentValues voice = new ContentValues(); // the user's voice preferences: calls go through Twilio
        voice.put("id", 1L);
        voice.put("voice_provider", "twilio");
        application.getContentResolver().insert(ProviderContract.VoicePreferences.CONTENT_URI, voice);
        com.selratia.base.util.CachedValues.firstTrackingRecord.reset();
        Uri contact = ContactDetailsTest.localUri(application, ProviderContract.ContactUris.CONTENT_URI, "Tom Baker");
        shadowOf(application).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        Activity details = StartApp.launch(new Intent(Intent.ACTION_VIEW, contact).setClass(application, ContactDetailsActivity.class));
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(details.getWindow().getDecorView()).contains("+1 555 0103")));
        callWithBase(details);
        assertEquals(application.getString(R.string.call_with_base_unavailable_toast), ShadowToast.getTextOfLatestToast());

        VoiceClientImpl client = (VoiceClientImpl) ((ApplicationComponentImpl) BaseApplication.instance.appComponent).voiceSyncManager().voiceClient;
        client.setToken("fcm-token-1"); // the push token of Firebase's service, handed on as CallbackDispatcher does
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        Set<ConnectivityManager.NetworkCallback> told = new HashSet<>();
        assertTrue(SignedIn.waitFor(() -> {
            // As the phone tells a network callback of the network that is up when it registers.
            shadowOf(connectivity).getNetworkCallbacks().stream().filter(told::add).forEach(callback -> callback.onAvailable(connectivity.getActiveNetwork()));
            return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable instanceof RegistrationException);
        }));
        String payload = new String(Base64.getUrlDecoder().decode(client.accessToken.split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(payload, payload.contains("\"identity\": \"user" + SignedIn.USER_ID + "\""));
        assertFalse(client.isRegistered());

        // Twilio's service can't be had: the client's own step for its answer that the push token is registered.
        new CallbackAdapter(14, client).run();
        callWithBase(details);
        // The SDK's connect needs its native library, missing here: its failure is reported.
        assertTrue(SignedIn.waitFor(() -> ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable != null
                && java.util.Arrays.stream(log.throwable.getStackTrace()).anyMatch(frame -> frame.toString().startsWith("com.twilio.voice.Voice.connect(")))));
    }

    /** Taps the info tab's row showing the contact's phone number, then "Call with base". */
    private static void callWithBase(Activity details) {
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(shown, "+1 555 0103", View.FIND_VIEWS_WITH_TEXT);
        View row = shown.get(0);
        while (!(row.getParent() instanceof com.selratia.base.widget.LinearListLayout)) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < actions.getCount(); i++) {
            if (actions.getItemAtPosition(i) == ContactAction.CALL_WITH_BASE) {
                actions.performItemClick(null, i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
