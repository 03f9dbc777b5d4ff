/*
 * Maps an Operation to FilterValues by running SortedStringOperationVisitor through
 * FilterParameterVisitor and casting the result.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import com.selratia.base.telderen.Operation
import smartfilter.FilterParameterVisitor

internal object SortedStringValuesProvider : ValuesMapper {
    override fun map(input: Operation): FilterValues {
        return input.accept(FilterParameterVisitor(SortedStringOperationVisitor(3), 1)) as FilterValues
    }
}
