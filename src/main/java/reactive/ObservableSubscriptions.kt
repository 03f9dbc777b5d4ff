package reactive

import app.reactive.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subscribes the consumer to each item; errors go to the uncaught exception handler, as with the
 * Flowable form in app.reactive.
 */
fun <T : Any> Observable<T>.subscribeTo(consumer: Consumer<in T>): Disposable = subscribe(consumer, RxUtils.INSTANCE)
