/*
 * Reads a string filter operation back into selected values by the shape of the operation. A
 * single Filter passes its parameter to the parameter visitor, which returns an exact-match list
 * or a with/without choice. An Or of filters collects one string per branch into a contains-match
 * list. None of the visitors holds state, so shared INSTANCE objects are reused.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.Or
import com.selratia.base.telderen.values.StringsCollection
import filters.FilterQueryVisitor
import app.filter3.DateFilterMode
import app.filter3.ExactContains
import app.filter3.FilterValues as SelectedValues

object StringsValuesMapper : ValuesMapper {

    override fun map(operation: Operation): SelectedValues {
        // This visitor sees the operation itself rather than only a parameter, so it can tell a
        // lone Filter from an Or.
        return operation.accept(StringsOperationVisitor()) as SelectedValues
    }

    private class StringsParameterVisitor : FilterQueryVisitor() {
        override fun visitAny(parameter: Any): SelectedValues {
            return SelectedValues.ExactContainsValues((parameter.values as StringsCollection).strings.toList(), ExactContains.EXACT)
        }

        override fun visitIsNull(parameter: IsNull): SelectedValues {
            return SelectedValues.WithWithoutValue(if (parameter.shouldBeNull) DateFilterMode.WITHOUT else DateFilterMode.WITH)
        }

        companion object {
            val INSTANCE: FilterQueryVisitor = StringsParameterVisitor()
        }
    }

    private class StringsOperationVisitor : FilterQueryVisitor() {
        override fun visitFilter(filter: Filter): SelectedValues {
            return filter.parameter.accept(StringsParameterVisitor.INSTANCE) as SelectedValues
        }

        override fun visitOr(operation: Or): SelectedValues {
            // Each branch must be a Filter that yields a String, or the cast throws. For example,
            // an Or of two filters gives ExactContainsValues of two strings with CONTAINS.
            return operation.operations
                    .map { it.accept(FilterStringVisitor.INSTANCE) as String }
                    .let { SelectedValues.ExactContainsValues(it, ExactContains.CONTAINS) }
        }
    }

    private class FilterStringVisitor: FilterQueryVisitor() {
        override fun visitFilter(filter: Filter): String =
                filter.parameter.accept(ContainsValuesVisitor(3)) as String

        companion object {
            val INSTANCE: FilterStringVisitor = FilterStringVisitor()
        }
    }
}
