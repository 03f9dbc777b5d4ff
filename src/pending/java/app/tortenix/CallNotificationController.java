package app.tortenix;

import bx.m_2;

import com.selratia.base.voice2.notifications.VoiceNotificationActionBroadcastReceiver;

import app.onboarding.MultiCallback;

import app.voice.CallState;

import rx.internal.util.d_2;

import rx.internal.util.f_2;

public final class CallNotificationController {

    public final CallNotificationFactory factory;
    public final MultiCallback service;
    public final VoiceNotificationActionBroadcastReceiver receiver;

    public CallNotificationController(final VoiceNotificationActionBroadcastReceiver receiver, final CallNotificationFactory factory,
                                      final MultiCallback service) {
        this.receiver = receiver;
        this.factory = factory;
        this.service = service;
    }

    /**
     * Builds the notification on a background scheduler, then posts it on the main-thread
     * scheduler.
     */
    public final void handleCall(final CallState call) {
        final m_2 callObservable = new f_2<>(call);
        final ox.a_2 schedulers = ox.a_2.a();
        final int bufferSize = d_2.o;
        final m_2 observedOnBackground = callObservable.A(schedulers.b, bufferSize);
        // Mode 0 always builds the ongoing call notification.
        final m_2 notifications = observedOnBackground.w(new CallNotificationMapper(this.factory, 0))
                .A(ex.a_2.a(), bufferSize);
        notifications.K(new NotificationPoster(this.service, 0));
    }
}
