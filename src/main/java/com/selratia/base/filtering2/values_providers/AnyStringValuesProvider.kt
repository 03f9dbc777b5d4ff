/*
 * Maps an Operation to FilterValues by running AnyStringOperationVisitor through
 * FilterParameterVisitor; a result that is not FilterValues throws ClassCastException.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import com.selratia.base.telderen.Operation
import smartfilter.FilterParameterVisitor

internal object AnyStringValuesProvider : ValuesMapper {
    override fun map(input: Operation): FilterValues {
        return input.accept(FilterParameterVisitor(AnyStringOperationVisitor(3), 1)) as FilterValues
    }
}
