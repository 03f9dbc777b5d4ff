/*
 * Turns an Any operation into an ANY-mode list of its ids by passing a private converter, wrapped
 * in FilterParameterVisitor, to the operation and casting the result; only visitAny is overridden
 * here.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.MatchMode
import app.filter3.FilterValues as SelectedValues
import smartfilter.FilterParameterVisitor

object AnyIdsSelectionProvider : ValuesMapper {
  override fun map(operation: Operation): SelectedValues {
    return operation.accept(FilterParameterVisitor(AnyIdsConverter())) as SelectedValues
  }

  private class AnyIdsConverter : FilterQueryVisitor() {
    override fun visitAny(parameter: Any): SelectedValues {
      return SelectedValues.AnyAllValues((parameter.values as Ids).ids.toList(),
          MatchMode.ANY)
    }
  }
}
