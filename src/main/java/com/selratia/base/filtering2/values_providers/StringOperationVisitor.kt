/*
 * Converts All, Any and IsNull operations over strings into FilterValues without sorting, so
 * values keep the operation's order; StringCollectionValuesProvider runs this visitor.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.DateFilterMode
import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.telderen.All
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.values.StringsCollection
import filters.FilterQueryVisitor

internal class StringCollectionOperationVisitor(mode: Int) : FilterQueryVisitor(mode) {
    override fun visitAll(parameter: All): kotlin.Any {
        // asList wraps the array without copying, so the list reads straight from the operation's
        // array.
        return FilterValues.AnyAllValues((parameter.values as StringsCollection).strings.asList(), MatchMode.ALL)
    }

    override fun visitIsNull(parameter: IsNull): kotlin.Any {
        // shouldBeNull true gives WITHOUT and false gives WITH, as in the sorted visitor.
        return FilterValues.WithWithoutValue(if (parameter.shouldBeNull) DateFilterMode.WITHOUT else DateFilterMode.WITH)
    }

    override fun visitAny(parameter: Any): kotlin.Any {
        return FilterValues.AnyAllValues((parameter.values as StringsCollection).strings.asList(), MatchMode.ANY)
    }
}
