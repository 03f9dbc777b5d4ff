/*
 * Turns All, Any and IsNull operations over strings into FilterValues, copying and sorting the All
 * and Any string lists before wrapping them.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.telderen.All
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.values.StringsCollection
import filters.FilterQueryVisitor
import app.filter3.DateFilterMode

/**
 * The imported Any is the operation type, so the results are declared as kotlin.Any.
 */
internal class SortedStringOperationVisitor(mode: Int) : FilterQueryVisitor(mode) {
    override fun visitAll(parameter: All): kotlin.Any {
        val inStrings = (parameter.values as StringsCollection).strings
        // An empty array is passed through as it is, and a one-element array is copied but not
        // sorted.
        val strings = if (inStrings.isEmpty()) inStrings else {
            // Sorting the copy leaves the operation's own array untouched; natural String order
            // turns ["b", "a"] into ["a", "b"].
            val array = inStrings.copyOf()
            if (array.size > 1) array.sort()
            array
        }
        return FilterValues.AnyAllValues(strings.asList(), MatchMode.ALL)
    }

    override fun visitIsNull(parameter: IsNull): kotlin.Any {
        // shouldBeNull true maps to WITHOUT and false maps to WITH.
        return FilterValues.WithWithoutValue(if (parameter.shouldBeNull) DateFilterMode.WITHOUT else DateFilterMode.WITH)
    }

    override fun visitAny(parameter: Any): kotlin.Any {
        val inStrings = (parameter.values as StringsCollection).strings
        // Follows the same copy-then-sort steps as visitAll, but tags the result ANY.
        val strings = if (inStrings.isEmpty()) inStrings else {
            val array = inStrings.copyOf()
            if (array.size > 1) array.sort()
            array
        }
        return FilterValues.AnyAllValues(strings.asList(), MatchMode.ANY)
    }
}
