/*
 * Rx action that posts each Notification it receives through the MultiCallback's delegate.
 */
package app.tortenix;

import android.app.Notification;
import android.app.NotificationManager;

import app.onboarding.MultiCallback;

import rx.functions.Action1;

public final class NotificationPoster implements Action1 {

    // Every mode posts the notification the same way.
    public final int mode;
    public final MultiCallback service;

    public NotificationPoster(final MultiCallback service, final int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void call(final Object o) {
        // The notification is posted under one fixed id, so each post replaces the one before; the
        // delegate must be a NotificationManager.
        final Notification notification = (Notification) o;

        ((NotificationManager) this.service.delegate).notify(20_160_530, notification);
    }
}
