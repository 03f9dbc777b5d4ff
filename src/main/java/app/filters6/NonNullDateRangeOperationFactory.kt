/*
 * Builds an InRange date filter on the attribute from either a single dynamic range or a from/to
 * pair. It uses the same range rules as DateOperationFactory.toInRange but has no with/without
 * branch, so it can never produce IsNull; other inputs throw IllegalArgumentException.
 */
package app.filters6

import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.InRange
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.DateLiteral
import com.selratia.base.telderen.values.DateRangeValue
import com.selratia.base.telderen.values.DynamicDateRange
import com.selratia.base.telderen.values.DynamicDateRangeValue
import com.google.common.collect.Range
import org.joda.time.DateTime

class NonNullDateRangeOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation =
        when (selectedValues) {
            is FilterValues.SingleValue<*> -> DynamicDateRangeValue(selectedValues.value as DynamicDateRange)
            is FilterValues.RangeValues<*> -> {
                // A missing bound makes that side open: only to set gives every date up to and
                // including to, only from set gives from onward, and both set give a closed range
                // including both dates.
                val range = when {
                    selectedValues.from == null -> Range.atMost(DateLiteral(DateTime(selectedValues.to)))
                    selectedValues.to == null -> Range.atLeast(DateLiteral(DateTime(selectedValues.from)))
                    else -> Range.closed(
                        DateLiteral(DateTime(selectedValues.from)),
                        DateLiteral(DateTime(selectedValues.to))
                    )
                }
                DateRangeValue(range)
            }
            else -> throw IllegalArgumentException("wrong type: $selectedValues")
        }.let {
            InRange(it)
        }.let {
            Filter(attribute, it)
        }
}
