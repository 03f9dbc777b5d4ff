/*
 * Maps an Operation to selected values when only Any is expected: the Any operation's ids become
 * an AnyAllValues list in ANY mode, and the visitor's result is cast to the values type.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.MatchMode
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object AnyIdsOnlyProvider : ValuesMapper {
  override fun map(operation: Operation): SelectedValues {
    return operation.accept(FilterParameterVisitor(AnyIdsOnlyConverter())) as SelectedValues
  }

  private class AnyIdsOnlyConverter : FilterQueryVisitor() {
    override fun visitAny(parameter: Any): SelectedValues =
      SelectedValues.AnyAllValues((parameter.values as Ids).ids.toList(), MatchMode.ANY)
  }
}
