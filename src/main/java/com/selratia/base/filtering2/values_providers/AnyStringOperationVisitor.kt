/*
 * Turns an Any operation over strings into ANY-mode FilterValues, keeping the strings in the
 * operation's order; a value that is not a StringsCollection makes the cast throw.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.values.StringsCollection
import filters.FilterQueryVisitor

internal class AnyStringOperationVisitor(mode: Int) : FilterQueryVisitor(mode) {
    override fun visitAny(parameter: Any): kotlin.Any {
        return FilterValues.AnyAllValues((parameter.values as StringsCollection).strings.asList(), MatchMode.ANY)
    }
}
