package com.selratia.base.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * J34: a push message with a notification part, handed to the app's messaging service, posts its notification.
 * J22: a voice push (an incoming call's invite) addressed to the signed-in user reaches the call invite manager;
 * one addressed to another user does not; the voice client hands it on to the SDK's handleMessage, which needs its
 * native library.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void aPushMessagePostsItsNotification() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.installProviders(application);
        FcmMessageReceiverService service = Robolectric.setupService(FcmMessageReceiverService.class);
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Deal won");
        push.putString("gcm.n.body", "Northwind renewal was won");
        service.onMessageReceived(new RemoteMessage(push));
        Notification posted = shadowOf(application.getSystemService(NotificationManager.class)).getNotification(1700);
        assertEquals("Deal won", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Northwind renewal was won", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void aCallInviteForTheSignedInUserReachesTheInviteManager() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        com.selratia.base.SignedIn.signIn(application);
        FcmMessageReceiverService service = Robolectric.setupService(FcmMessageReceiverService.class);
        app.voice.CallInviteManager invites = ((com.selratia.base.ApplicationComponentImpl) com.selratia.base.BaseApplication.instance.appComponent).callInviteManager();
        service.onMessageReceived(new RemoteMessage(invite("client:user99", "CA-other")));
        assertEquals(null, invites.inviteSubject.getValue());
        service.onMessageReceived(new RemoteMessage(invite("client:user" + com.selratia.base.SignedIn.USER_ID, "CA-mine")));
        assertEquals("CA-mine", invites.inviteSubject.getValue().data.get("twi_call_sid"));
        // The voice client hands it to the SDK, whose native library is missing here: its failure is reported.
        org.junit.Assert.assertTrue(com.selratia.base.SignedIn.waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable != null
                && Arrays.stream(log.throwable.getStackTrace()).anyMatch(frame -> frame.toString().startsWith("com.twilio.voice.Voice.handleMessage(")))));
    }

    private static Bundle invite(String to, String callSid) {
        Bundle push = new Bundle();
        push.putString("twi_message_type", "twilio.voice.call");
        push.putString("twi_to", to);
        push.putString("twi_from", "+15550102");
        push.putString("twi_call_sid", callSid);
        return push;
    }
}
