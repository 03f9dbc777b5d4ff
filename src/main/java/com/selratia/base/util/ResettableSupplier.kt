package com.selratia.base.util

class ResettableSupplier<T>(private val getter: () -> T) {
    private var loaded = false
    private var value: T? = null

    @Synchronized
    fun get(): T {
        if (!loaded) {
            value = getter()
            loaded = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Synchronized
    fun reset() {
        loaded = false
        value = null
    }

    companion object {
        fun <T> create(getter: () -> T): ResettableSupplier<T> = ResettableSupplier(getter)
    }
}
