package app.reactive

import rx.Observable

fun <T> Observable<T>.shareLatest(): Observable<T> = ObservableExtensionsKt2.shareLatest(this)
