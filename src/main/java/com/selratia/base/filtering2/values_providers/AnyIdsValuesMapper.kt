/*
 * Reads an Any operation over ids back into selected values. The visitor is wrapped in a
 * FilterParameterVisitor, so only the operation's parameter reaches it.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.MatchMode
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object AnyIdsValuesMapper : ValuesMapper {

    override fun map(operation: Operation): SelectedValues {
        return operation.accept(FilterParameterVisitor(AnyIdsOperationVisitor())) as SelectedValues
    }

    private class AnyIdsOperationVisitor : FilterQueryVisitor() {
        override fun visitAny(parameter: Any): SelectedValues {
            // The cast requires the parameter's values to be Ids, and any other value type throws
            // ClassCastException.
            return SelectedValues.AnyAllValues((parameter.values as Ids).ids.asList(), MatchMode.ANY)
        }
    }

}
