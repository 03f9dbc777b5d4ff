/*
 * Reads an Equals operation whose value is a BooleanLiteral and wraps that Boolean as a
 * SingleValue; any other value type makes the cast throw.
 */
package com.selratia.base.filtering2.values_providers

import app.filter3.FilterValues
import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.values.BooleanLiteral
import filters.FilterQueryVisitor

internal class BooleanOperationVisitor(mode: Int) : FilterQueryVisitor(mode) {
    override fun visitEquals(parameter: Equals): Any {
        val value = (parameter.value as BooleanLiteral).value
        return FilterValues.SingleValue(value)
    }
}
