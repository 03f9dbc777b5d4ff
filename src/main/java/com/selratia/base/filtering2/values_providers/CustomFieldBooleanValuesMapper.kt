/*
 * Maps a boolean custom-field Operation to FilterValues by running BooleanOperationVisitor through
 * FilterParameterVisitor and casting the result.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import com.selratia.base.telderen.Operation
import smartfilter.FilterParameterVisitor

internal object CustomFieldBooleanValuesMapper : ValuesMapper {
    override fun map(input: Operation): FilterValues {
        return input.accept(FilterParameterVisitor(BooleanOperationVisitor(3), 1)) as FilterValues
    }
}
