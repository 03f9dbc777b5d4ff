/*
 * Maps an Operation to FilterValues by running StringCollectionOperationVisitor through
 * FilterParameterVisitor and casting the result.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import com.selratia.base.telderen.Operation
import smartfilter.FilterParameterVisitor

internal object StringCollectionValuesProvider : ValuesMapper {
    override fun map(input: Operation): FilterValues {
        return input.accept(FilterParameterVisitor(StringCollectionOperationVisitor(3), 1)) as FilterValues
    }
}
