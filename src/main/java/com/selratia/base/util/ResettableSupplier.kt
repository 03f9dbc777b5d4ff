package com.selratia.base.util

import rx.Observable
import rx.subjects.PublishSubject

class ResettableSupplier<T>(private val getter: () -> T) {
    private var loaded = false
    private var value: T? = null
    private val resets = PublishSubject.create<Unit>()

    @Synchronized
    fun get(): T {
        if (!loaded) {
            value = getter()
            loaded = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun reset() {
        synchronized(this) {
            loaded = false
            value = null
        }
        resets.onNext(Unit)
    }

    fun observe(): Observable<T> = resets.startWith(Unit).map { get() }

    companion object {
        fun <T> create(getter: () -> T): ResettableSupplier<T> = ResettableSupplier(getter)
    }
}
