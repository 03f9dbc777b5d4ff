package com.selratia.base.util

import com.google.common.base.Function

/**
 * The value of a query that yields one row of one number (a count): the first value of the row
 * list; a query with no row throws, as a count always has one.
 */
object SingleValueFunction : Function<List<Any?>, Int> {
    override fun apply(rows: List<Any?>): Int = rows.first() as Int
}
