package app.notify;

import android.app.Notification;

import androidx.core.app.NotificationManagerCompat;

/**
 * Posts and cancels the app's notifications by id and tag (written from its callers, the upload
 * and download notifiers, which cancel by id first).
 */
public final class NotificationSink {
    public final NotificationManagerCompat manager;

    public NotificationSink(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public final void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }

    public final void cancel(int id, String tag) {
        manager.cancel(tag, id);
    }
}
