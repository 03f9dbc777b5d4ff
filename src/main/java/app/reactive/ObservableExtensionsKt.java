/*
 * Extension helpers over RxJava 1 Observables and RxJava 2 Flowables. They share a source with its
 * latest value replayed, debounce by 300 ms, filter out nulls and absent Optionals, pair each item
 * with the one before it, combine two streams, and subscribe with errors routed to
 * RxUtils.INSTANCE. Several methods are only second names for others, so changing a base method
 * such as shareLatest or subscribeTo changes every alias that delegates to it. subscribeWithCancel
 * and SubscriptionAdder together tie extra subscriptions to the lifetime of each emitted item.
 */
package app.reactive;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.chat.ChatDetailsFunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowablePublishAlt;
import io.reactivex.internal.operators.flowable.FlowablePublishClassic;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.operators.flowable.FlowableReplay;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.actions.ActionAdapter;
import app.feed.ui.CallbackAdapter;
import com.selratia.base.ui.things.edit.model.CleanupAction;
import com.selratia.base.ui.things.edit.model.FunctionAdapter;
import rx.internal.operators.OperatorScan;
import rx.internal.operators.OperatorDebounceWithTime;
import rx.internal.operators.OperatorDistinctUntilChanged;

public final class ObservableExtensionsKt {

    /**
     * Emits an item only after 300 ms pass on the scheduler with no newer item. For example, items
     * at 0, 100 and 500 ms give the 100 ms item at 400 ms and the 500 ms item at 800 ms.
     */
    public static io.reactivex.Flowable sample(io.reactivex.Flowable flowable, io.reactivex.Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        return flowable.debounce(300L, TimeUnit.MILLISECONDS, scheduler);
    }

    /**
     * Replays at most one item, the latest, to each subscriber; the ref-count wrapper connects
     * upstream on the first subscriber and disconnects when the last one cancels.
     */
    public static final FlowableRefCount publishReplay(io.reactivex.Flowable flowable) {
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(1, "bufferSize");
        io.reactivex.flowables.ConnectableFlowable connectable = FlowableReplay.create(flowable, 1);
        if (connectable instanceof FlowablePublishClassic) {
            FlowablePublishClassic resettable = (FlowablePublishClassic) connectable;
            org.reactivestreams.Publisher source = resettable.publishSource();
            int bufferSize = resettable.publishBufferSize();
            connectable = new FlowablePublishAlt<>(source, bufferSize);
        }
        return new FlowableRefCount<>(connectable);
    }

    public static final io.reactivex.disposables.Disposable subscribeTo(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        // Errors go to RxUtils.INSTANCE and completion does nothing. RequestMax asks upstream for
        // an unbounded number of items, so this subscriber applies no backpressure.
        return flowable.subscribe(consumer, RxUtils.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    public static final <T> io.reactivex.disposables.Disposable subscribeWith(io.reactivex.Flowable<T> flowable, final Function1<? super T, Unit> next) {
        // The Kotlin function is wrapped as an RxJava 2 Consumer before it takes the common
        // subscribe path.
        return subscribeTo(flowable, new ChatDetailsFunctionAdapter(1, next));
    }

    /**
     * The callers' name for publishReplay: one upstream subscription, the latest value replayed.
     */
    public static final io.reactivex.Flowable shareLatest(io.reactivex.Flowable flowable) {
        return publishReplay(flowable);
    }

    /**
     * The callers' name for sample: the 300 ms debounce of typed input.
     */
    public static final io.reactivex.Flowable debounceInput(io.reactivex.Flowable flowable, io.reactivex.Scheduler scheduler) {
        return sample(flowable, scheduler);
    }

    /**
     * The callers' names for subscribeTo.
     */
    public static final io.reactivex.disposables.Disposable subscribeSafely(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        return subscribeTo(flowable, consumer);
    }

    public static final io.reactivex.disposables.Disposable subscribe(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        return subscribeTo(flowable, consumer);
    }

    /**
     * Subscribes the function to each item of the observable. Errors go to the uncaught exception
     * handler, as in subscribeTo.
     */
    public static final <T> io.reactivex.disposables.Disposable subscribeConsumer(io.reactivex.Observable<T> observable, final Function1<? super T, Unit> next) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // The function's Unit result is discarded, and completion needs no handler here.
        return observable.subscribe(next::invoke, RxUtils.INSTANCE);
    }

    /**
     * The values of the present optionals, in order; absent ones are dropped.
     */
    public static final io.reactivex.Flowable filterPresent(io.reactivex.Flowable flowable) {
        return flowable.filter(value -> ((com.google.common.base.Optional) value).isPresent())
                .map(value -> ((com.google.common.base.Optional) value).get());
    }

    public static final <T> rx.Observable<T> debounce(rx.Observable<T> observable, rx.Scheduler scheduler, long waitTime) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");

        // waitTime is in milliseconds: an item goes out only once waitTime passes with no newer
        // item.
        return observable.lift(new OperatorDebounceWithTime<>(waitTime, TimeUnit.MILLISECONDS, scheduler));
    }

    public static final <T> rx.Observable<T> skipUnchanged(rx.Observable<T> observable, final Function2<? super T, ? super T, Boolean> canSkipChange) {
        Intrinsics.checkNotNullParameter(canSkipChange, "canSkipChange");
        FunctionAdapter comparer = new FunctionAdapter(canSkipChange);
        // Each item is folded with the previous scan result through canSkipChange, and
        // distinctUntilChanged then drops any scan result that equals the one before it.
        return observable.lift(new OperatorScan<>(comparer)).lift(OperatorDistinctUntilChanged.instance());
    }

    /**
     * Drops each value that equals the one before it.
     */
    public static final <T> rx.Observable<T> distinctUntilChangedUsingIsEqual(rx.Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observable.distinctUntilChanged();
    }

    public static final <T> rx.Observable<T> filterNonNull(rx.Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // The map step runs only on items that passed the filter; it rechecks non-null and returns
        // each item unchanged.
        return observable.filter(new CompositeAdapter(4, NonNullFilter.INSTANCE)).map(new CompositeAdapter(5, NonNullAssert.INSTANCE));
    }

    public static final <T> rx.Subscription subscribeWithCancel(rx.Observable<T> observable, Function2<? super T, ? super SubscriptionAdder, Unit> action) {
        // Holds the subscriptions that the action adds through SubscriptionAdder for the current
        // item.
        final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

        final SubscriptionAdder subscriptionAdder = new SubscriptionAdder(subscriptions);

        final class ReleaseSubscriptions extends Lambda implements Function1 {
            ReleaseSubscriptions() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // clear unsubscribes every held subscription but leaves the composite usable for
                // the next item, which unsubscribe would not do.
                subscriptions.clear();
                return Unit.INSTANCE;
            }
        }

        // The release step is attached with doOnNext, which runs before the subscriber's action
        // for the same item. The previous item's subscriptions are therefore cleared before the
        // action adds new ones, and the doOnUnsubscribe step gets the same composite when the
        // subscription ends.
        rx.Observable<T> doOnUnsubscribed = observable.doOnNext(new CallbackAdapter(29, new ReleaseSubscriptions())::callAction).doOnUnsubscribe(new CleanupAction(9, subscriptions));

        final class InvokeAction extends Lambda implements Function1 {
            InvokeAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ((Function2) action).invoke(obj, subscriptionAdder);
                return Unit.INSTANCE;
            }
        }

        // Kind 1 of CompositeAdapter invokes InvokeAction for each item. No onError is given, so
        // RxJava 1 turns an error into OnErrorNotImplementedException.
        return doOnUnsubscribed.subscribe(new CompositeAdapter(1, new InvokeAction())::callAction);
    }


    public static final <T> rx.Observable<T> shareLatest(rx.Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // replay(1).refCount() gives one upstream subscription shared by all current subscribers,
        // and each new subscriber first receives the latest item. After every subscriber leaves,
        // the next one starts a fresh upstream subscription.
        return observable.replay(1).refCount();
    }

    /**
     * Subscribes to the source on the io scheduler, so its loading runs off the calling thread.
     */
    public static final <T> rx.Observable<T> subscribeInBackground(rx.Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observable.subscribeOn(rx.schedulers.Schedulers.io());
    }

    public static final <T> rx.Subscription subscribeOnMain(rx.Observable<T> observable, Function1<? super T, Unit> action) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // Items are delivered on the Android main thread, with a buffer of RxRingBuffer.SIZE
        // between the emitting thread and the main thread.
        return observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE).subscribe(new ActionAdapter(3, action));
    }

    public static final <T> rx.Observable<Transition<T>> pairwiseTransitions(rx.Observable<T> observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // zip pairs the source shifted by a leading null with the source itself, so items 1, 2, 3
        // give (null, 1), (1, 2), (2, 3). The source is subscribed twice, so a cold source runs
        // its work twice.
        return rx.Observable.zip(observable.startWith((T) null), observable, new CompositeAdapter(3, TransitionPairer.INSTANCE));
    }

    public static final <S, T, R> rx.Observable<R> zipLatest(rx.Observable<S> observable, rx.Observable<T> other,
                                              Function2<? super S, ? super T, ? extends R> selector) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        Intrinsics.checkNotNullParameter(selector, "selector");
        rx.Observable observable1 = shareLatest(observable);
        rx.Observable observable2 = shareLatest(other);
        // The first branch emits one result once both sources have a value. The second branch
        // emits for each later item of the first source, paired with the other source's latest
        // value. For example, a1, b1, b2, a2 give (a1, b1) and then (a2, b2), and b2 alone emits
        // nothing. Both branches go through shareLatest, so they share one upstream subscription
        // per source.
        return rx.Observable.merge(rx.Observable.combineLatest(observable1, observable2, new BiFunctionAdapter(selector, 1)).take(1), observable1.skip(1).withLatestFrom(observable2, new BiFunctionAdapter(selector, 0)));
    }

    /**
     * The callers' name for filterNonNull.
     */
    public static final <T> rx.Observable<T> filterNotNull(rx.Observable<T> observable) {
        return filterNonNull(observable);
    }

    /**
     * The callers' names for shareLatest: one upstream subscription, shared by every subscriber.
     */
    public static final <T> rx.Observable<T> share(rx.Observable<T> observable) {
        return shareLatest(observable);
    }

    public static final <T> rx.Observable<T> cached(rx.Observable<T> observable) {
        return shareLatest(observable);
    }

    /**
     * Hides the subject behind a plain observable, so holders can read values but not push them.
     */
    public static final <T> rx.Observable<T> asObservable(rx.subjects.BehaviorSubject<T> subject) {
        Intrinsics.checkNotNullParameter(subject, "<this>");
        return subject.asObservable();
    }

    /**
     * Delivers every item to the action, on the thread the observable emits on.
     */
    public static final <T> rx.Subscription subscribeNext(rx.Observable<T> observable, Function1<? super T, Unit> action) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        return observable.subscribe(new ActionAdapter(3, action));
    }

    public static final <T> rx.Subscription subscribeBy(rx.Observable<T> observable, Function1<? super T, Unit> action) {
        return subscribeNext(observable, action);
    }

    public static final <T> rx.Subscription createSubscription(rx.Observable<T> observable, Function1<? super T, Unit> action) {
        return subscribeNext(observable, action);
    }

    /**
     * The callers' name for subscribeWithCancel: subscriptions added for one item end when the
     * next item arrives.
     */
    public static final <T> rx.Subscription subscribeWithScope(rx.Observable<T> observable, Function2<? super T, ? super SubscriptionAdder, Unit> action) {
        return subscribeWithCancel(observable, action);
    }

    /**
     * A Kotlin function used as an rx mapping function.
     */
    public static final class Func1Adapter implements rx.functions.Func1 {
        public final Function1 function;

        public Func1Adapter(Function1 function) {
            this.function = function;
        }

        @Override
        public final Object call(Object obj) {
            return function.invoke(obj);
        }
    }

    /**
     * Replays the latest value to each new subscriber once connected.
     */
    public static final <T> rx.observables.ConnectableObservable<T> replayLatest(rx.Observable<T> observable) {
        return observable.replay(1);
    }

    /**
     * Connects on the first subscriber and stays connected.
     */
    public static final <T> rx.Observable<T> autoConnect(rx.observables.ConnectableObservable<T> observable) {
        return observable.autoConnect();
    }
}
