/*
 * Collects helpers that subscribe RxJava 2 sources with a shared error handler, add subscriptions
 * to composites, and convert between RxJava 1 and 2 through RxJavaInterop. INSTANCE is that error
 * handler: subscribeConsumer, subscribeObserver and ObservableExtensionsKt.subscribeTo pass it as
 * onError, so their errors reach the current thread's uncaught exception handler.
 */
package app.reactive;

import kotlin.jvm.functions.Function1;
import app.feed.ui.CallbackAdapter;

import app.chat.ChatDetailsFunctionAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class RxUtils implements io.reactivex.functions.Consumer {
    public static final RxUtils INSTANCE = new RxUtils();

    @Override
    public void accept(Object t) {
        Throwable t2 = (Throwable) t;
        Intrinsics.checkNotNullParameter(t2, "t");
        Thread currentThread = Thread.currentThread();
        // The handler is looked up on the thread that delivers the error, so a scheduler thread's
        // handler, not the main thread's, receives errors emitted on that thread.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t2);
    }

    public static io.reactivex.internal.operators.observable.ObservableDebounceTimed debounce(io.reactivex.Observable source, io.reactivex.Scheduler scheduler) {
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
        // Emits an item only after 300 ms pass with no newer item, timed on the given scheduler.
        return new io.reactivex.internal.operators.observable.ObservableDebounceTimed(source, 300L, unit, scheduler);
    }

    public static final void addDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "<this>");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        compositeDisposable.add(disposable);
    }

    public static final void addSubscription(rx.subscriptions.CompositeSubscription compositeSubscription, rx.Subscription subscription) {
        Intrinsics.checkNotNullParameter(compositeSubscription, "<this>");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        compositeSubscription.add(subscription);
    }

    public static final io.reactivex.internal.observers.ConsumerSingleObserver subscribeConsumer(io.reactivex.Single single, Function1 function1) {
        // Success values go to the wrapped function and errors go to INSTANCE; the returned
        // observer is the caller's handle for disposal.
        ChatDetailsFunctionAdapter consumer = new ChatDetailsFunctionAdapter(8, function1);
        RxUtils rxUtils = INSTANCE;
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver(consumer, rxUtils);
        single.subscribe(observer);
        return observer;
    }

    public static final io.reactivex.internal.observers.LambdaObserver subscribeObserver(io.reactivex.Observable source, io.reactivex.functions.Consumer consumer) {
        RxUtils rxUtils = INSTANCE;
        // Completion and onSubscribe are no-ops, so only items and errors reach code outside the
        // observer.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver(consumer, rxUtils, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        source.subscribe(observer);
        return observer;
    }

    public static io.reactivex.internal.observers.CallbackCompletableObserver subscribeCompletable(io.reactivex.Completable completable) {
        // Only a completion callback is given; with this constructor RxJava passes errors to
        // RxJavaPlugins.onError instead of INSTANCE.
        io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(new CallbackAdapter(23, UnitSupplier.INSTANCE));
        completable.subscribe(observer);
        return observer;
    }

    public static final io.reactivex.Observable toCache(rx.Observable observable) {
        // RxJava 2 rejects null items, so each RxJava 1 item first goes through CompositeAdapter
        // kind 10, which wraps it with OptionalKt.fromNullable.
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(observable.map(new CompositeAdapter(10, PredicateFunction.IDENTITY)));
    }

    public static final rx.Observable toRxObservable(io.reactivex.Flowable flowable) {
        Intrinsics.checkNotNullParameter(flowable, "<this>");
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(flowable);
    }

    public static final <T> rx.Observable<T> toObservableWithStrategy(io.reactivex.ObservableSource<T> source, io.reactivex.BackpressureStrategy strategy) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        // The strategy sets how items are buffered or dropped when the RxJava 1 subscriber
        // requests fewer than the source emits.
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(source, strategy);
    }

    public static final io.reactivex.Flowable toSingleValue(rx.Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        // Converts the RxJava 1 Observable to a Flowable, item for item.
        return hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Flowable(observable);
    }

    /**
     * The callers' names for addSubscription, ObservableExtensionsKt.subscribeTo and
     * ObservableExtensionsKt.publishReplay.
     */
    public static final void add(rx.subscriptions.CompositeSubscription compositeSubscription, rx.Subscription subscription) {
        addSubscription(compositeSubscription, subscription);
    }

    public static final io.reactivex.disposables.Disposable subscribe(io.reactivex.Flowable flowable, io.reactivex.functions.Consumer consumer) {
        return ObservableExtensionsKt.subscribeTo(flowable, consumer);
    }

    public static final io.reactivex.internal.operators.flowable.FlowableRefCount applyCacheWithSchedulers(io.reactivex.Flowable flowable) {
        return ObservableExtensionsKt.publishReplay(flowable);
    }
}
