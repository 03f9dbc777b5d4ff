/*
 * Converts a filter Operation into the values a filter editor shows. An All or Any operation
 * becomes its id list tagged ALL or ANY, and an IsNull operation becomes a with/without choice.
 * The converter is wrapped in FilterParameterVisitor, passed to the operation, and the result is
 * cast.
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
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object AllAnyNullValuesProvider : ValuesMapper{
  override fun map(operation: Operation): SelectedValues {
    return operation.accept(FilterParameterVisitor(AllAnyNullValuesConverter())) as SelectedValues
  }

  private class AllAnyNullValuesConverter : FilterQueryVisitor() {
    /**
     * The cast assumes the values are Ids; any other value type throws ClassCastException.
     */
    override fun visitAll(parameter: All): SelectedValues =
        SelectedValues.AnyAllValues((parameter.values as Ids).ids.toList(), MatchMode.ALL)

    override fun visitIsNull(parameter: IsNull): SelectedValues =
        when {
          // A true shouldBeNull selects rows without a value, so it maps to WITHOUT, and false
          // maps to WITH.
          parameter.shouldBeNull -> SelectedValues.WithWithoutValue(DateFilterMode.WITHOUT)
          else -> SelectedValues.WithWithoutValue(DateFilterMode.WITH)
        }

    override fun visitAny(parameter: Any): SelectedValues =
        SelectedValues.AnyAllValues((parameter.values as Ids).ids.toList(),MatchMode.ANY)
  }
}
