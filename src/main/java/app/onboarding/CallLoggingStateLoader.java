/*
 * Streams the call-logging switch for onboarding: it observes the stored call-logging value, drops
 * repeats, and maps each value to a SwitchButton state. As each subscriber attaches, it first
 * rewrites the stored value so that it is on only if it was on and the CALL_LOGGING permission is
 * still held. The stream moves from RxJava 1 to RxJava 2 for these operators and back to an RxJava
 * 1 Observable for callers.
 */
package app.onboarding;

import android.content.Context;

import permissions.PermissionType;
import app.ui.bindings.CallbackDispatcher;
import org.reactivestreams.Subscription;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import location.api.FragmentInjector;
import rx.Observable;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import telephony.overlay.CallLoggingPreferences;

public final class CallLoggingStateLoader implements StateProvider {
    public final Context context;
    public final CallLoggingPreferences preferences;

    public CallLoggingStateLoader(Context context, CallLoggingPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final Observable<ChildView> stateStream() {
        final Flowable featureContext = RxJavaInterop.toV2Flowable(this.preferences.prefs.observeValue());

        final io.reactivex.functions.Function combiner = Functions.identity();

        // With the identity key and an equals comparison, consecutive equal values are dropped:
        // true, true, false emits true, false.
        FlowableDistinctUntilChanged combinedObservable = new FlowableDistinctUntilChanged(featureContext, combiner, ObjectHelper.equalsPredicate());

        final class CallLoggingStateUpdater extends Lambda<Unit> implements Function1<Subscription, Unit> {
            public CallLoggingStateUpdater() {
                super(1);
            }

            @Override
            public final Unit invoke(Subscription value) {

                CallLoggingStateLoader this_ = CallLoggingStateLoader.this;
                CallLoggingPreferences prefs = this_.preferences;
                // Example: stored true but permission revoked gives false, so the switch cannot
                // show on without the permission; stored false stays false whatever the
                // permission.
                prefs.setCallLogging(prefs.preferences.getBoolean("call_logging", false) && FragmentInjector.hasPermissions(PermissionType.CALL_LOGGING, this_.context));

                return Unit.INSTANCE;
            }
        }

        // The rewrite runs in doOnSubscribe, once per subscription, as the subscriber attaches and
        // before any value reaches the map step.
        return RxJavaInterop.toV1Observable(
                combinedObservable.doOnSubscribe(new CallbackDispatcher(9, new CallLoggingStateUpdater()))
                        .map(new CallbackDispatcher(10, CallLoggingToStateMapper.INSTANCE)
        ));
    }
}
