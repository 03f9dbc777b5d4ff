/*
 * Maps an any-of operation over a string collection to an ANY selection of those strings. Only the
 * any-of case is overridden here; other node kinds get FilterQueryVisitor's own handling.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.StringsCollection
import filters.FilterQueryVisitor
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import app.filter3.MatchMode
import smartfilter.FilterParameterVisitor

object StringValuesMapper : ValuesMapper {

    override fun map(operation: Operation): FilterValues =
            operation.accept(FilterParameterVisitor(object : FilterQueryVisitor(){
                override fun visitAny(parameter: Any): FilterValues =
                    AnyAllValues((parameter.values as StringsCollection).strings.asList(), MatchMode.ANY)
            })) as FilterValues
}
