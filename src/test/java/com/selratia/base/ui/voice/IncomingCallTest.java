package com.selratia.base.ui.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.CallbackDispatcher;
import app.voice.CallInviteManager.CallInviteEvent;
import app.voice.CallState;
import app.voice.VoiceCall;
import app.voice.VoiceClientImpl;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * J22: an incoming call past the SDK. A voice push's pending invite (made from a Parcel here, as only the SDK's native
 * code makes one) rings as the app's incoming call: its notification names the caller, its full-screen intent opens the
 * incoming call screen showing the caller, and Ignore rejects the call up to the invite's reject; Answer accepts it
 * and opens the call screen, until the SDK fails the call. An invite cancelled while ringing drops its call.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    @Test
    public void aRingingCallIsShownAndIgnored() throws Exception {
        ApplicationComponentImpl root = ring("CA-incoming");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification ringing = shadowOf(notifications).getNotification(20160530);
        assertEquals("Maria Anders", String.valueOf(ringing.extras.getCharSequence(Notification.EXTRA_TEXT)));
        VoiceCall call = root.callQueue().linkedList.getFirst();
        Activity screen = StartApp.launch(shadowOf(ringing.fullScreenIntent).getSavedIntent());
        assertTrue(SignedIn.waitFor(() -> StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Maria Anders")));
        screen.findViewById(R.id.ignore_call_button).performClick();
        assertEquals(CallState.State.DISCONNECTING, call.state.state);
        assertTrue(SignedIn.waitFor(() -> screen.isFinishing() && shadowOf(notifications).getNotification(20160530) == null));
        assertTrue(root.callQueue().linkedList.isEmpty());
    }

    @Test
    public void answeringOpensTheCallScreenUntilTheSdkFailsTheCall() throws Exception {
        ApplicationComponentImpl root = ring("CA-answered");
        Application application = RuntimeEnvironment.getApplication();
        VoiceCall call = root.callQueue().linkedList.getFirst();
        Activity screen = StartApp.launch(shadowOf(shadowOf(application.getSystemService(NotificationManager.class)).getNotification(20160530).fullScreenIntent).getSavedIntent());
        // The voice permission, as a user who turned voice on granted it.
        shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.accept_call_button).performClick();
        assertEquals(call, root.callQueue().voiceCallOptional.orNull());
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) started.add(intent.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(CallWithBaseActivity.class.getName()));
        // The SDK holds no native invite for it, so it fails the accepted call: the call ends and leaves the queue.
        assertTrue(SignedIn.waitFor(() -> call.state.state == CallState.State.DISCONNECTED && !root.callQueue().voiceCallOptional.isPresent()));
    }

    @Test
    public void aCancelledInviteDropsItsRingingCall() throws Exception {
        ApplicationComponentImpl root = ring("CA-cancelled");
        VoiceCall call = root.callQueue().linkedList.getFirst();
        ((VoiceClientImpl) root.voiceSyncManager().voiceClient).followInvites(root.callInviteManager(), Observable.just(
                new CallInviteEvent.CallInviteCancelled((CancelledCallInvite) CancelledCallInvite.CREATOR.createFromParcel(parcel("+15550102", "client:user11", "CA-cancelled")))));
        assertEquals(CallState.State.DROPPED_INCOMING, call.state.state);
        assertTrue(root.callQueue().linkedList.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(20160530));
    }

    /** Signs in, starts the voice manager as the startup check does, and hands the voice client a pending invite from Maria Anders' number. */
    private static ApplicationComponentImpl ring(String callSid) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        ApplicationComponentImpl root = (ApplicationComponentImpl) BaseApplication.instance.appComponent;
        new CallbackDispatcher(26, root.voiceSyncManager(), "push-token").call(Boolean.TRUE);
        ((VoiceClientImpl) root.voiceSyncManager().voiceClient).followInvites(root.callInviteManager(), Observable.just(new CallInviteEvent.CallInvitePending(
                (CallInvite) CallInvite.CREATOR.createFromParcel(parcel("+15550102", "client:user11", callSid, "bridge-token", null, null)))));
        NotificationManager notifications = application.getSystemService(NotificationManager.class);
        assertTrue(SignedIn.waitFor(() -> shadowOf(notifications).getNotification(20160530) != null));
        return root;
    }

    /** An invite as the SDK parcels it: its strings, then its empty message and parameter maps. */
    private static Parcel parcel(String... strings) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStringArray(strings);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
