/*
 * Behaviour depends on variant. Variant 0 returns Unit. Any other variant takes an array of
 * iterables, flattens them and returns the values sorted in descending order.
 */
package app.reporting.periods

import kotlin.jvm.internal.Lambda

class CombineLatestFunction(arity: Int, val variant: Int) : Lambda<Any?>(arity), kotlin.jvm.functions.Function1<Any?, Any?> {
    companion object {
        @JvmField
        val COMBINE_LATEST = CombineLatestFunction(1, 0)
    }

    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            // empty builder block; only the receiver is checked
            p1 as com.google.gson.JsonObject
            Unit
        }
        else -> {
            // A null element throws here. For example, [[1, 3], [2]] yields [3, 2, 1].
            val values = (p1 as Array<*>).asList().map { it!! }
            (values as List<Iterable<Comparable<Any>>>).flatten().sortedWith(reverseOrder())
        }
    }
}
