/*
 * Converts an Operation carrying an any-parameter into AnyAllValues with ANY matching, through a
 * visitor that overrides only visitAny.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.StringsCollection
import app.filter3.FilterValues
import app.filter3.MatchMode
import filters.FilterQueryVisitor
import smartfilter.FilterParameterVisitor

object StringsAnyConverter : ValuesMapper {
    override fun map(operation: Operation): FilterValues {
        return operation.accept(FilterParameterVisitor(object : FilterQueryVisitor() {
            override fun visitAny(parameter: com.selratia.base.telderen.Any): FilterValues {
                // Values of any type other than StringsCollection fail this cast.
                val any = parameter.values as StringsCollection
                return FilterValues.AnyAllValues(any.strings.toList(), MatchMode.ANY)
            }
        })) as FilterValues
    }
}
