/*
 * Converts an Equals operation holding a boolean literal into a single selected value. The visitor
 * gets the parameter through a FilterParameterVisitor.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.BooleanLiteral
import filters.FilterQueryVisitor
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object BooleanValuesMapper : ValuesMapper {
    override fun map(operation: Operation): SelectedValues {
        return operation.accept(FilterParameterVisitor(BooleanEqualsVisitor())) as SelectedValues
    }
}

private class BooleanEqualsVisitor : FilterQueryVisitor() {

    override fun visitEquals(parameter: Equals): SelectedValues {
        // A literal other than BooleanLiteral fails the cast, and the raw boolean becomes the
        // single value.
        return (parameter.value as BooleanLiteral).value.let { SelectedValues.SingleValue(it) }
    }

}
