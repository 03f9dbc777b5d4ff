/*
 * Turns an id filter operation back into the selected values a filter UI shows. A
 * FilterParameterVisitor passes the operation's parameter to the private visitor. All and Any keep
 * the id list and record the match mode, while IsNull becomes a with/without choice.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.All
import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.DateFilterMode
import app.filter3.MatchMode
import selection.SelectedValues
import smartfilter.FilterParameterVisitor

object IdsValuesMapper : ValuesMapper {

    override fun toSelectedValues(operation: Operation): SelectedValues {
        return operation.accept(FilterParameterVisitor(IdsOperationVisitor()))
    }

    private class IdsOperationVisitor : FilterQueryVisitor<SelectedValues>() {
        override fun visitAll(parameter: All): SelectedValues {
            return SelectedValues.AnyAllValues((parameter.values as Ids).ids.asList(), MatchMode.ALL)
        }

        override fun visitAny(parameter: Any): SelectedValues {
            return SelectedValues.AnyAllValues((parameter.values as Ids).ids.asList(), MatchMode.ANY)
        }

        override fun visitIsNull(parameter: IsNull): SelectedValues {
            // When shouldBeNull is true the filter asks for records with no value, so it maps to
            // WITHOUT; false maps to WITH.
            return SelectedValues.WithWithoutValue(if (parameter.shouldBeNull) DateFilterMode.WITHOUT else DateFilterMode.WITH)
        }
    }
}
