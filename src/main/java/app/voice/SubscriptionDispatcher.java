/*
 * Supplies the subscribe logic for four Rx sources: mode picks the source, and target holds the
 * object it works on. Each mode builds a listener bound to the subscriber and registers it with a
 * system service. It also adds a subscription whose SwitchedAction, keyed by a number and the
 * target, runs when the subscriber unsubscribes. Mode 0 watches telephony call state, mode 1
 * shared-preference changes, mode 2 one content URI, and any other mode the system call log.
 */
package app.voice;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import app.calllog.GsmCallState;
import app.calllog.ResolverChangeSource;
import app.calllog.ContentChangeObserver;
import app.reactive.ContentUriObserver;
import app.today.widget.PreferencesStore;

import com.selratia.base.sync.SwitchedAction;
import com.selratia.base.util.PreferenceChangeObserver;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDispatcher implements rx.Observable.OnSubscribe {

    public final int mode;
    public final Object target;

    public SubscriptionDispatcher(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void call(Object obj) {
        int mode = this.mode;
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        switch (mode) {
            case 0:
                PhoneCallStateMonitor monitor = (PhoneCallStateMonitor) this.target;
                Intrinsics.checkNotNullParameter(monitor, "this$0");
                Intrinsics.checkNotNullParameter(subscriber, "subscriber");
                int sdkInt = Build.VERSION.SDK_INT;
                TelephonyManager telephonyManager = monitor.telephonyManager;
                // From API level S onward, the callback API is used with an executor that runs
                // each callback directly on the delivering thread. Older versions use listen with
                // a PhoneStateListener.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    PhoneCallStateMonitor.CallStateCallback callback = new PhoneCallStateMonitor.CallStateCallback(subscriber);
                    SwitchedAction action = new SwitchedAction(3, monitor, callback);
                    // The unsubscribe action is attached before the callback is registered.
                    subscriber.add(rx.subscriptions.BooleanSubscription.create(action));
                    telephonyManager.registerTelephonyCallback(new ImmediateOrMainExecutor(0), callback);
                } else {
                    PhoneCallStateMonitor.LegacyCallStateListener listener = new PhoneCallStateMonitor.LegacyCallStateListener(subscriber);
                    SwitchedAction action = new SwitchedAction(4, monitor, listener);
                    subscriber.add(rx.subscriptions.BooleanSubscription.create(action));
                    telephonyManager.listen(listener, 32);
                }
                // The current state is emitted right after registration, so a subscriber does not
                // wait for the first change. From API level S onward it is read with
                // getCallStateForSubscription, and below that with getCallState.
                GsmCallState state = GsmCallState.fromTelephonyManagerState(sdkInt >= Build.VERSION_CODES.S ? telephonyManager.getCallStateForSubscription() : telephonyManager.getCallState());
                Intrinsics.checkNotNullExpressionValue(state, "fromTelephonyManagerState(...)");
                subscriber.onNext(state);
                return;
            case 1:
                PreferencesStore store = (PreferencesStore) this.target;
                Intrinsics.checkNotNullParameter(store, "this$0");
                PreferenceChangeObserver preferenceChangeObserver = new PreferenceChangeObserver(store, subscriber);
                subscriber.add(rx.subscriptions.BooleanSubscription.create(new SwitchedAction(5, store, preferenceChangeObserver)));
                // Emits null once as the initial signal. The listener is registered only if the
                // subscriber is still subscribed, because handling that onNext may already have
                // unsubscribed it.
                subscriber.onNext(null);
                if (!subscriber.isUnsubscribed()) {
                    store.preferences.registerOnSharedPreferenceChangeListener(preferenceChangeObserver);
                }
                return;
            case 2:
                ContentUriObserver observer = (ContentUriObserver) this.target;
                Intrinsics.checkNotNullParameter(observer, "this$0");
                // Change callbacks are delivered on the main looper. A Unit is emitted at once as
                // the initial signal, after both registration and the unsubscribe action are in
                // place.
                Handler handler = new Handler(Looper.getMainLooper());
                app.reactive.ContentUriChangeObserver contentObserver = new app.reactive.ContentUriChangeObserver(handler, subscriber);
                observer.resolver.registerContentObserver(observer.contentUri, observer.notifyForDescendants, contentObserver);
                subscriber.add(rx.subscriptions.BooleanSubscription.create(new SwitchedAction(6, observer, contentObserver)));
                subscriber.onNext(Unit.INSTANCE);
                return;
            default:
                ResolverChangeSource source = (ResolverChangeSource) this.target;
                // getClass throws if the target is null, before any observer is created.
                source.getClass();
                // new Handler() binds to the calling thread's looper, so this mode must be
                // subscribed on a thread that has a looper.
                ContentChangeObserver observer2 = new ContentChangeObserver(new Handler(), subscriber);
                rx.subscriptions.BooleanSubscription subscription = rx.subscriptions.BooleanSubscription.create(new SwitchedAction(8, source, observer2));
                Uri uri = CallLog.Calls.CONTENT_URI;
                // Watches the system call log, including descendant URIs. No initial value is
                // emitted, so the first item arrives only on a change.
                source.resolver.registerContentObserver(uri, true, observer2);
                subscriber.add(subscription);
                return;
        }
    }
}
