/*
 * Supplies a voice access token as a shared stream that is refetched every 30 minutes and on
 * demand. createValueObservable restarts a periodic timer on each refresh signal, waits on each
 * tick for the first report of an available network, and fetches the token on the background
 * scheduler with retries. observeToken replays that pipeline to all subscribers and connects it on
 * the first subscription. The connection is kept so that stop can cancel it and force a new
 * pipeline on the next call.
 */
package app.voice;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import app.analytics.GatheringReporter;
import com.selratia.base.util.ConnectivityMonitor;
import app.dispatch2.DispatchingCallable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.reactive.RxSchedulers;
import reactive.FuncAdapter;
import reactive.RetryDelay;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.internal.operators.OnSubscribeAutoConnect;
import rx.internal.operators.OnSubscribeTimerPeriodically;
import rx.observables.ConnectableObservable;
import rx.internal.util.InternalObservableUtils;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;
import voice.TokenFetcher;

public final class VoiceController implements VoiceTokenProvider {
    public final GatheringReporter interactions;
    public final TokenFetcher store;
    /**
     * Built on first use and reused for every tick.
     */
    public final Lazy networkAvailable;
    public final RxSchedulers schedulers;
    /**
     * Shared token stream; it is null until observeToken builds it, and null again after stop.
     */
    public Observable<String> cachedValue;
    /**
     * Starts as a placeholder and is replaced by the live connection once the replayed pipeline
     * connects, so stop always has something to unsubscribe.
     */
    public Subscription subscription;
    /**
     * Each item sent here restarts the 30-minute schedule and triggers an immediate fetch.
     */
    public final SerializedSubject<Unit, Unit> refreshSubject;

    public VoiceController(TokenFetcher store, GatheringReporter interactions, final RxSchedulers schedulers, final ConnectivityMonitor networkInfoProvider) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(networkInfoProvider, "networkInfoProvider");
        this.store = store;
        this.interactions = interactions;
        this.schedulers = schedulers;

        subscription = new rx.subscriptions.BooleanSubscription();
        refreshSubject = rx.subjects.PublishSubject.<Unit>create().toSerialized();

        networkAvailable = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // only emissions reporting an available network pass through
                final io.reactivex.Flowable connected = networkInfoProvider.state.filter(new CallbackAdapter(8, BooleanIdentity.INSTANCE));
                // Taking one item makes each subscription complete after the first
                // available-network report, so a tick waits for connectivity only once.
                return RxJavaInterop.toV1Observable(new io.reactivex.internal.operators.flowable.FlowableTake<>(connected, 1L));
            }
        });
    }

    @Override
    public final synchronized Observable<String> observeToken() {
        // Built only once per stop cycle, so repeated calls return the same stream.
        if (cachedValue == null) {
            // replay makes late subscribers receive every token fetched so far.
            final ConnectableObservable<String> connectable = createValueObservable().replay();
            final Function1 storeSubscription = new Function1() {
                @Override
                public Object invoke(Object sub) {
                    final Subscription connection = (Subscription) sub;
                    Intrinsics.checkNotNull(connection);
                    synchronized (VoiceController.this) {
                        VoiceController.this.subscription = connection;
                    }
                    return Unit.INSTANCE;
                }
            };
            // Auto-connects when the first subscriber arrives and hands the connection to
            // storeSubscription, which saves it under the controller lock.
            cachedValue = Observable.unsafeCreate(new OnSubscribeAutoConnect<>(connectable, 1, new CallbackAdapter(4, storeSubscription)::callAction));
        }
        return cachedValue;
    }

    @Override
    public final void refreshToken() {
        // The subject keeps nothing for later, so a refresh sent before the pipeline is connected
        // reaches no one.
        refreshSubject.onNext(Unit.INSTANCE);
    }

    public final Observable<String> createValueObservable() {
        // startWith emits one signal at subscription, so the first fetch happens without waiting
        // for refreshToken.
        return refreshSubject.startWith(Unit.INSTANCE)
                .switchMap(new CallbackAdapter(5, new Function1() {
                    @Override
                    public Object invoke(Object unit) {
                        // Emits at 0, 30, 60 minutes and so on. switchMap drops the old timer when
                        // a refresh arrives, so a refresh at minute 10 fires at once and next at
                        // minute 40.
                        return Observable.unsafeCreate(new OnSubscribeTimerPeriodically(0L, 30L, TimeUnit.MINUTES, schedulers.getMainScheduler()));
                    }
                }))
                .observeOn(VoiceController.this.schedulers.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE)
                .switchMap(new CallbackAdapter(6, new Function1() {
                    @Override
                    public Object invoke(Object ignore) {
                        // switchMap cancels a fetch that is still waiting on the network or
                        // retrying when the next tick arrives.
                        final Observable networkUpdates = (Observable) networkAvailable.getValue();
                        return networkUpdates.switchMap(new CallbackAdapter(7, new Function1() {
                            @Override
                            public Object invoke(Object hasNetwork) {
                                // Each available-network report starts a new fetch through
                                // DispatchingCallable, subscribed on the background scheduler.
                                final Observable token = Observable.fromCallable(new DispatchingCallable(5, VoiceController.this))
                                        .subscribeOn(schedulers.getBackgroundScheduler());
                                final TimeUnit unit = TimeUnit.MINUTES;
                                final Scheduler scheduler = schedulers.getMainScheduler();
                                Intrinsics.checkNotNullParameter(unit, "timeUnit");
                                Intrinsics.checkNotNullParameter(scheduler, "scheduler");
                                // RetryDelay, given minutes and the main scheduler, decides when a
                                // failed fetch is resubscribed.
                                final FuncAdapter retryDelay = new FuncAdapter(7, new RetryDelay(unit, scheduler, 1));
                                final rx.functions.Func2 counter = InternalObservableUtils.LONG_COUNTER;
                                final rx.functions.Func1 handler = InternalObservableUtils.createRetryDematerializer(retryDelay);
                                // Resubscription runs on the trampoline scheduler, and the result
                                // feeds the outer switchMap.
                                return rx.internal.operators.OnSubscribeRedo.retry(token, handler, rx.schedulers.Schedulers.trampoline());
                            }
                        }));
                    }
                }));
    }

    @Override
    public final synchronized void stop() {
        // Clearing the cached stream makes the next observeToken build and connect a new pipeline.
        // Unsubscribing ends the timer and any fetch in flight.
        cachedValue = null;
        subscription.unsubscribe();
    }
}
