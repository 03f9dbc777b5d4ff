/*
 * Maps an Operation to FilterValues by having it accept a FilterParameterVisitor that wraps
 * AnyIdsVisitor. An Any parameter's ids therefore come back as an AnyAllValues list in ANY match
 * mode.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import app.filter3.FilterValues
import app.filter3.MatchMode
import filters.FilterQueryVisitor
import smartfilter.FilterParameterVisitor

object OperationValuesMapper : ValuesMapper {

    override fun map(operation: Operation): FilterValues =
            operation.accept(FilterParameterVisitor(AnyIdsVisitor(3), 1)) as FilterValues

    class AnyIdsVisitor(kind: Int) : FilterQueryVisitor(kind) {
        /**
         * The cast assumes the Any parameter holds Ids, so any other value type throws
         * ClassCastException.
         */
        override fun visitAny(parameter: Any): FilterValues =
                FilterValues.AnyAllValues((parameter.values as Ids).ids.toList(), MatchMode.ANY)
    }
}
