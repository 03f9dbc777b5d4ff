/*
 * Kotlin extension shims over RxJava 1 and 2 types. Almost every function forwards straight to
 * ObservableExtensionsKt, RxUtils or RxJavaInterop, giving call sites receiver syntax and Kotlin
 * lambdas. mapNotNull is built from the rx map operator and this file's filterNonNull.
 */
package app.reactive

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

fun <T> Observable<T>.shareLatest(): Observable<T> = ObservableExtensionsKt.shareLatest(this)

fun <T : Any> Observable<T?>.filterNonNull(): Observable<T> = ObservableExtensionsKt.filterNonNull<T>(this)

/**
 * Items for which transform returns null are dropped, not emitted.
 */
fun <T, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> = map(transform).filterNonNull()

/**
 * The action runs with the SubscriptionAdder as its receiver, so it can call the adder's members
 * directly.
 */
fun <T> Observable<T>.subscribeWithCancel(action: SubscriptionAdder.(T) -> Unit): Subscription =
        ObservableExtensionsKt.subscribeWithCancel(this) { value, adder -> adder.action(value) }

fun <S, T, R> Observable<S>.zipLatest(other: Observable<T>, selector: (S, T) -> R): Observable<R> =
        ObservableExtensionsKt.zipLatest(this, other, selector)

fun <T> Observable<T>.subscribeOnMain(action: (T) -> Unit): Subscription = ObservableExtensionsKt.subscribeOnMain(this, action)

fun <T> Observable<T>.skipUnchanged(canSkipChange: (T, T) -> Boolean): Observable<T> =
        ObservableExtensionsKt.skipUnchanged(this, canSkipChange)

fun <T> Observable<T>.pairwiseTransitions(): Observable<Transition<T>> = ObservableExtensionsKt.pairwiseTransitions(this)

fun <T> Observable<T>.debounce(onScheduler: Scheduler, after: Long): Observable<T> =
        ObservableExtensionsKt.debounce(this, onScheduler, after)

/**
 * Bridges an RxJava 2 source to RxJava 1, with the given backpressure strategy handling items the
 * v1 consumer cannot keep up with.
 */
fun <T> ObservableSource<T>.toV1Observable(strategy: BackpressureStrategy): Observable<T> =
        RxJavaInterop.toV1Observable(this, strategy)

fun CompositeSubscription.addSubscription(subscription: Subscription) = RxUtils.addSubscription(this, subscription)

/**
 * Infix spelling of addSubscription, with the same forwarding.
 */
infix fun CompositeSubscription.add(subscription: Subscription) = RxUtils.addSubscription(this, subscription)

fun CompositeDisposable.addDisposable(disposable: Disposable) = RxUtils.addDisposable(this, disposable)

/**
 * Forwards to ObservableExtensionsKt.subscribeWith, while the Consumer overloads below forward to
 * its subscribeSafely.
 */
fun <T> io.reactivex.Flowable<T>.subscribeSafely(onNext: (T) -> Unit): Disposable = ObservableExtensionsKt.subscribeWith(this, onNext)

fun <T> io.reactivex.Flowable<T>.subscribeOnNext(consumer: io.reactivex.functions.Consumer<in T>): Disposable = ObservableExtensionsKt.subscribeSafely(this, consumer)

fun <T : Any> io.reactivex.Flowable<T>.subscribeSafely(consumer: io.reactivex.functions.Consumer<in T>): Disposable =
        ObservableExtensionsKt.subscribeSafely(this, consumer)

/**
 * The helper's result is cast back to Flowable<T> without a check.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Flowable<T>.publishReplay(): io.reactivex.Flowable<T> =
        ObservableExtensionsKt.publishReplay(this) as io.reactivex.Flowable<T>

/**
 * first() emits only the source's first item and then completes; an empty source ends with an
 * error instead.
 */
fun <T : Any> Observable<T>.toSingleValue(): io.reactivex.Flowable<T> = RxJavaInterop.toV2Flowable(first())
