/*
 * Packs several small Rx callbacks into one class whose integer kind picks how each interface
 * method behaves: the RxJava 2 Predicate and Function, and the RxJava 1 Func1. Each companion
 * constant is a fixed instance, and the method a caller invokes decides which kind branch applies.
 */
package com.selratia.base.ui.things.contactedit.model

import com.selratia.base.ui.framework.ActivityResult
import com.selratia.base.util.Optional
import rx.functions.Func1

internal class ContactEditRxFunctions(val kind: Int) : io.reactivex.functions.Predicate<Any>, io.reactivex.functions.Function<Any, Any>, Func1<Any?, Any> {
    /**
     * Kinds 0 and 2 accept Present optionals; every other kind, including 1 and 3, accepts only
     * Absent.
     */
    override fun test(t: Any): Boolean = when (kind) {
        0, 2 -> t is Optional.Present<*>
        else -> t is Optional.Absent
    }

    /**
     * Kinds 1 and 3 cast to Present; any other kind casts to Absent, so a Present input throws.
     */
    override fun apply(t: Any): Any = when (kind) {
        1, 3 -> (t as Optional.Present<*>)
        else -> (t as Optional.Absent)
    }

    /**
     * Only kinds 6 and 8 return a Boolean; every other kind casts to OkResult, so any other
     * result, or null, throws.
     */
    override fun call(t: Any?): Any = when (kind) {
        6 -> t is ActivityResult.OkResult
        7 -> t as ActivityResult.OkResult
        8 -> t is ActivityResult.OkResult
        else -> t as ActivityResult.OkResult
    }

    companion object {
        @JvmField val OPTIONAL_PRESENT_FILTER = ContactEditRxFunctions(0)

        @JvmField val OPTIONAL_VALUE_MAPPER = ContactEditRxFunctions(1)

        val OPTIONAL_PRESENT_CHECK = ContactEditRxFunctions(2)

        val OK_RESULT_MAPPER = ContactEditRxFunctions(3)

        @JvmField val OPTIONAL_ABSENT_MAPPER = ContactEditRxFunctions(4)

        @JvmField val OPTIONAL_FILTER_ABSENT = ContactEditRxFunctions(5)

        val OK_RESULT_FILTER = ContactEditRxFunctions(6)

        val OK_RESULT_CAST = ContactEditRxFunctions(7)

        val OK_RESULT_PRESENT_CHECK = ContactEditRxFunctions(8)

        val OPTIONAL_PRESENT_MAPPER = ContactEditRxFunctions(9)
    }
}
