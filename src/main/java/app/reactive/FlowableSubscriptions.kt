/*
 * Subscribes to a Flowable, with a Kotlin lambda as the onNext handler.
 */
package app.reactive

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

fun <T> Flowable<T>.subscribeWith(onNext: (T) -> Unit): Disposable =
    subscribe { value -> onNext(value) }
