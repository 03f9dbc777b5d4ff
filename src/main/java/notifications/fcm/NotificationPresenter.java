/*
 * Turns incoming push messages into one system notification. unwrap extracts a
 * FirebaseNotification from a RemoteMessage, or returns null when the message carries no
 * notification payload. dispatch then builds a silent channel notification from that object. Both
 * its tap and its dismissal go back to FirebaseNotificationService as pending intents, and the tap
 * carries the click action name as an extra.
 */
package notifications.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.notifications2.MessageHandler;
import app.notifications6.SoundMode;

import com.selratia.base.R;
import com.selratia.base.fcm.firebase.FirebaseNotificationService;
import com.selratia.base.notifications.ChannelNotificationBuilder;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class NotificationPresenter extends MessageHandler {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationPresenter(final NotificationManager notificationManager, final Context context) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void dispatch(final Object o) {
        // The argument must be a FirebaseNotification, such as unwrap returns, or the cast throws.
        final FirebaseNotification firebaseNotification = (FirebaseNotification)o;
        final Context context = this.context;
        final ChannelNotificationBuilder createNotifier = new ChannelNotificationBuilder(context, SoundMode.SILENT);
        createNotifier.setSmallIcon(R.drawable.ic_material_sell_logo_white);
        // The title goes into the content title and the body into the content text.
        createNotifier.setContentTitle(firebaseNotification.title);
        createNotifier.setContentText(firebaseNotification.body);
        createNotifier.setAutoCancel();
        final String s = firebaseNotification.clickAction;
        final Intent contentIntent = new Intent(context, FirebaseNotificationService.class).setAction("content_action");
        contentIntent.putExtra("click_action_extra", s);
        // Both pending intents use request code 0 but differ by action, so the system keeps them
        // apart. FLAG_UPDATE_CURRENT replaces the extra, so a later notification's click action is
        // the one delivered.
        final PendingIntent contentPendingIntent = PendingIntent.getService(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        createNotifier.builder.setContentIntent(contentPendingIntent);
        final Intent deleteIntent = new Intent(context, FirebaseNotificationService.class).setAction("delete_action");
        final PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        createNotifier.setDeleteIntent(deletePendingIntent);
        final Notification notification = createNotifier.build();
        // Reusing one fixed id makes each new notification replace the one already shown instead
        // of stacking beside it.
        this.notificationManager.notify(1700, notification);
    }

    @Override
    public final Object unwrap(final RemoteMessage remoteMessage) {
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            final Map<String, String> data = remoteMessage.getData();
            return new FirebaseNotification(notification, data);
        }
        return null;
    }
}
