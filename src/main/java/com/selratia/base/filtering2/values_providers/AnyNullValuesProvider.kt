/*
 * Maps an Operation to selected values for filters that accept either ids in ANY mode or an
 * is-null check. The converter is wrapped in FilterParameterVisitor and handed to the operation,
 * and whatever the visit returns is cast to the values type.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.DateFilterMode
import app.filter3.MatchMode
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object AnyNullValuesProvider : ValuesMapper {
  override fun map(operation: Operation): SelectedValues {
    return operation.accept(FilterParameterVisitor(AnyNullValuesConverter())) as SelectedValues
  }

  private class AnyNullValuesConverter : FilterQueryVisitor() {
    override fun visitIsNull(parameter: IsNull): SelectedValues =
        when {
          // A true shouldBeNull gives WITHOUT, and false gives WITH.
          parameter.shouldBeNull -> SelectedValues.WithWithoutValue(DateFilterMode.WITHOUT)
          else -> SelectedValues.WithWithoutValue(DateFilterMode.WITH)
        }

    override fun visitAny(parameter: Any): SelectedValues = SelectedValues.AnyAllValues((parameter.values as Ids).ids.toList(),MatchMode.ANY)
  }
}
