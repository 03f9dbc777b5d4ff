/*
 * Reads a filter operation back as a list of string values. An any-of over Ids yields the ids as
 * decimal strings, such as 7 and 42 giving ["7", "42"]. A null check yields only the no-visit
 * outcome marker.
 */
package com.selratia.base.filtering2.values_providers

import com.selratia.base.telderen.Any
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.values.Ids
import filtering.TalvaVio
import filters.FilterQueryVisitor

class StringValuesVisitor(resultsNotHandled: Int = 3) : FilterQueryVisitor(resultsNotHandled) {

    override fun visitIsNull(parameter: IsNull) = listOf(TalvaVio.NO_VISIT_OUTCOME_ITEM.value())

    override fun visitAny(parameter: Any): List<String> = (parameter.values as Ids).ids.map(Long::toString)
}
