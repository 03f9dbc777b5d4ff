/*
 * Maps a filter operation to FilterValues with the same two cases as IdValuesMapper. A null check
 * becomes a with/without choice, and an any-of list of Ids becomes an ANY selection of those ids.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.Ids
import filters.FilterQueryVisitor
import app.filter3.DateFilterMode
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.MatchMode
import smartfilter.FilterParameterVisitor

object SelectedValuesMapper : ValuesMapper {

    override fun map(operation: Operation): FilterValues =
            operation.accept(FilterParameterVisitor(object : FilterQueryVisitor() {
                override fun visitIsNull(parameter: IsNull): FilterValues {
                    // takeIf keeps WITHOUT only when shouldBeNull is true. Otherwise the elvis
                    // falls back to WITH.
                    return WithWithoutValue(DateFilterMode.WITHOUT.takeIf { parameter.shouldBeNull } ?: DateFilterMode.WITH)
                }

                // The values must be an Ids instance, and any other value type fails the cast.
                override fun visitAny(parameter: Any): FilterValues =
                        AnyAllValues((parameter.values as Ids).ids.toList(), MatchMode.ANY)
            })) as FilterValues
}
