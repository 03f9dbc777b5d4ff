/*
 * Packs two RxJava Func1 behaviours into one class, picked by the selector and exposed as typed
 * constants: an Optional.Absent test and a cast to Optional.Absent.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.util.Optional
import rx.functions.Func1

class AbsentOptionalFunction private constructor(private val i: Int) : Func1<Any?, Any?> {
    // Selector 0 tests for an absent value, any other selector casts to it
    override fun call(value: Any?): Any? {
        return when (i) {
            0 -> value is Optional.Absent
            else -> value as Optional.Absent
        }
    }

    companion object {
        @JvmField
        val absentPredicate: Func1<Any?, Boolean> =
            AbsentOptionalFunction(0) as Func1<Any?, Boolean>
        /**
         * Fails with an exception for any value that is not Optional.Absent.
         */
        @JvmField
        val absentCast: Func1<Any?, Optional.Absent> =
            AbsentOptionalFunction(1) as Func1<Any?, Optional.Absent>
    }
}
