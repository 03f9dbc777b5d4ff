/*
 * Applies transform to a present value; absent stays absent, transform uncalled.
 */
package com.selratia.base.util

@Suppress("UNCHECKED_CAST")
fun <T, R> Optional<out T>.map(transform: (T) -> R): Optional<R> =
    if (this is Optional.Present) Optional.Present(transform(value)) else Optional.Absent.INSTANCE as Optional<R>
