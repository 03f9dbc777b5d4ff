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
import java.util.HashSet;

/** J34: a push message with a notification part, handed to the app's messaging service, posts its notification. */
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
        assertEquals(new HashSet<>(Arrays.asList("Deal won", "Northwind renewal was won")), new HashSet<>(Arrays.asList(
                String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)), String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
