/*
 * Reads an Equals operation whose value is a BooleanLiteral and wraps that boolean in a
 * SingleValue selection.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.BooleanLiteral
import filters.FilterQueryVisitor
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object BooleanSelectionProvider : ValuesMapper {
  override fun map(operation: Operation): SelectedValues =
      operation.accept(FilterParameterVisitor(EqualsBooleanConverter())) as SelectedValues

  private class EqualsBooleanConverter : FilterQueryVisitor() {
    /**
     * If the Equals value is not a BooleanLiteral, the cast throws ClassCastException.
     */
    override fun visitEquals(parameter: Equals): SelectedValues = SelectedValues.SingleValue((parameter.value as BooleanLiteral).value)
  }
}
