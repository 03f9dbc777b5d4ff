/*
 * Exposes the phone's cellular call state as one shared stream of GsmCallState values. The
 * subscribe logic is SubscriptionDispatcher mode 0. It registers one of the two nested listeners,
 * chosen by platform version, and emits the current state at once. Each listener then maps later
 * state codes to GsmCallState and passes them to its subscriber. The constructor keeps only the
 * latest value under backpressure, subscribes on the main thread, delivers on the computation
 * scheduler, drops repeated states and passes the result through shareLatest.
 */
package app.voice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import app.calllog.GsmCallState;
import app.reactive.ObservableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallStateMonitor {

    public final Context context;
    public final TelephonyManager telephonyManager;
    public final rx.Observable<GsmCallState> callStates;

    /**
     * Listener type used from API level S onward.
     */
    public static final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

        public final rx.Subscriber<? super GsmCallState> subscriber;

        public CallStateCallback(rx.Subscriber<? super GsmCallState> subscriber) {
            Intrinsics.checkNotNullParameter(subscriber, "subscriber");
            this.subscriber = subscriber;
        }

        @Override // android.telephony.TelephonyCallback.CallStateListener
        public final void onCallStateChanged(int callState) {
            // Each raw TelephonyManager state code is converted before emission, so subscribers
            // only ever see GsmCallState values.
            this.subscriber.onNext(GsmCallState.fromTelephonyManagerState(callState));
        }
    }

    /**
     * Listener type used below API level S. The phone number it receives is ignored; only the
     * state code is forwarded.
     */
    public static final class LegacyCallStateListener extends PhoneStateListener {

        public final rx.Subscriber<? super GsmCallState> subscriber;

        public LegacyCallStateListener(rx.Subscriber<? super GsmCallState> subscriber) {
            Intrinsics.checkNotNullParameter(subscriber, "subscriber");
            this.subscriber = subscriber;
        }

        @Override // android.telephony.PhoneStateListener
        public final void onCallStateChanged(int i, String phoneNumber) {
            this.subscriber.onNext(GsmCallState.fromTelephonyManagerState(i));
        }
    }

    public PhoneCallStateMonitor(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
        rx.Observable create = rx.Observable.unsafeCreate(new SubscriptionDispatcher(0, this));
        // A buffer of one in observeOn, together with the latest-only operator, means a slow
        // consumer sees the newest state rather than a backlog. The distinct step then drops a
        // state equal to the previous one, for example IDLE followed by IDLE.
        this.callStates = ObservableExtensionsKt.shareLatest(create.lift(rx.internal.operators.OperatorOnBackpressureLatest.instance()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.schedulers.Schedulers.computation(), 1)
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()));
    }

    /**
     * Throws SecurityException unless READ_PHONE_STATE has been granted; otherwise it returns
     * without effect.
     */
    public final void checkReadPhoneStatePermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Call to this function requires Manifest.permission.READ_PHONE_STATE permission.");
        }
    }
}
