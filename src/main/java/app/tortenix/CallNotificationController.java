/*
 * Turns a call's state into a posted notification without doing the work on the main thread.
 * handleCall emits the CallState once and builds the ongoing-call notification on the io
 * scheduler, using CallNotificationMapper in mode 0, which includes a content resolver query. It
 * then switches to the Android main thread, where NotificationPoster hands the result to the
 * NotificationManager.
 */
package app.tortenix;

import rx.Observable;

import com.selratia.base.voice2.notifications.VoiceNotificationActionBroadcastReceiver;

import app.onboarding.MultiCallback;

import app.voice.CallState;

import rx.internal.util.RxRingBuffer;

import rx.internal.util.ScalarSynchronousObservable;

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

    public final void handleCall(final CallState call) {
        final Observable callObservable = ScalarSynchronousObservable.create(call);
        final int bufferSize = RxRingBuffer.SIZE;
        // The content resolver lookup inside the mapper runs after this switch, away from the UI
        // thread.
        final Observable observedOnBackground = callObservable.observeOn(rx.schedulers.Schedulers.io(), bufferSize);
        final Observable notifications = observedOnBackground.map(new CallNotificationMapper(this.factory, 0))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), bufferSize);
        notifications.subscribe(new NotificationPoster(this.service, 0));
    }
}
