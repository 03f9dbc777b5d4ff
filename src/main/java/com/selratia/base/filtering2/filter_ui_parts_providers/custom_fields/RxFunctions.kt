package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import rx.functions.Func1

/**
 * The function as an RxJava 1 mapper, for the observables' map.
 */
fun <T, R> ((T) -> R).toRx(): Func1<T, R> = Func1 { this(it) }
