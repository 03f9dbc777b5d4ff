/*
 * Converts a parsed filter operation on id values back into the selection model used by the filter
 * UI. The operation is visited through a FilterParameterVisitor that wraps a FilterQueryVisitor
 * overriding two node kinds. The result is cast to FilterValues, so whatever the visit returns
 * must be one.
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

object IdValuesMapper : ValuesMapper {

    override fun map(operation: Operation): FilterValues =
            operation.accept(FilterParameterVisitor(object : FilterQueryVisitor() {
                // A shouldBeNull of true gives WITHOUT, and false gives WITH.
                override fun visitIsNull(parameter: IsNull): FilterValues {
                    return WithWithoutValue(
                            DateFilterMode.WITHOUT.takeIf {
                                parameter.shouldBeNull
                            } ?: DateFilterMode.WITH)
                }

                // The ids keep their order and are always reported with MatchMode.ANY. A value
                // that is not an Ids fails the cast.
                override fun visitAny(parameter: Any): FilterValues =
                        AnyAllValues((parameter.values as Ids).ids.asList(), MatchMode.ANY)
            })) as FilterValues
}
