/*
 * Pairs each item with other's latest value; items before other emits are dropped.
 */
package app.reactive

import rx.Observable
import rx.functions.Func2

fun <T, U, R> Observable<T>.withLatest(other: Observable<U>, combiner: (T, U) -> R): Observable<R> =
    withLatestFrom(other, Func2<T, U, R> { value, latest -> combiner(value, latest) })
