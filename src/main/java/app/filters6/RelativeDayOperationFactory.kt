/*
 * Builds a Filter over days relative to now and negates every day count, so a selection of N maps
 * to an offset of -N days. A RangeValues pair becomes a range passed to
 * RelativeDaysFilters.inRelativeDays, or an Equals on one relative day when both ends are equal. A
 * SingleValue also becomes that Equals, and a WithWithoutValue becomes IsNull. Other subtypes
 * throw IllegalArgumentException.
 */
package app.filters6

import app.filter3.DateFilterMode
import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Equals
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.DynamicRelativeTimeValue
import com.selratia.base.telderen.values.IntegerLiteral
import com.google.common.collect.Range

class RelativeDayOperationFactory(val attribute: Attribute) :
    FilterFactory {
    override fun toOperation(selectedValues: FilterValues): Operation {
        val parameter = when (selectedValues) {
            is FilterValues.RangeValues<*> -> {
                // Both ends must be Long or null. Negation swaps their roles, so the selection's
                // upper end becomes the range's lower bound.
                val dateFrom = selectedValues.from as Long?
                val dateTo = selectedValues.to as Long?
                when {
                    // Only to is set: from=null and to=7 gives Range.atLeast(-7).
                    dateFrom == null && dateTo != null -> {
                        val dateRange = Range.atLeast(IntegerLiteral(-dateTo))
                        RelativeDaysFilters.inRelativeDays(dateRange)
                    }
                    // Only from is set: from=3 gives Range.atMost(-3).
                    dateFrom != null && dateTo == null -> {
                        val dateRange = Range.atMost(IntegerLiteral(-dateFrom))
                        RelativeDaysFilters.inRelativeDays(dateRange)
                    }
                    // Equal ends, for example 5 and 5, give Equals on "now", "days", -5. At least
                    // one end must be set, because with both null this branch is taken and the !!
                    // throws NullPointerException.
                    dateFrom == dateTo -> Equals(
                        DynamicRelativeTimeValue(
                            DynamicRelativeTimeValue.DynamicRelativeTimeObject("now", "days", -dateFrom!!))
                    )
                    else -> {
                        // Both ends are set and differ: from=2 and to=10 gives Range.closed(-10,
                        // -2). From must not exceed to, since Guava's Range.closed throws
                        // IllegalArgumentException when the lower bound is above the upper.
                        val dateRange =
                            Range.closed(IntegerLiteral(-dateTo!!), IntegerLiteral(-dateFrom!!))
                        RelativeDaysFilters.inRelativeDays(dateRange)
                    }
                }

            }
            is FilterValues.SingleValue<*> -> {
                // The value must be a Long; 3 gives Equals on "now", "days", -3.
                val valueInDays  = (selectedValues.value as Long).toLong()
                Equals(
                    DynamicRelativeTimeValue(
                        DynamicRelativeTimeValue.DynamicRelativeTimeObject("now", "days", -valueInDays))
                )
            }
            is FilterValues.WithWithoutValue -> {
                // WITH gives IsNull(false) and WITHOUT gives IsNull(true); any other mode throws
                // IllegalStateException.
                val isNull = when (selectedValues.value) {
                    DateFilterMode.WITH -> false
                    DateFilterMode.WITHOUT -> true
                    else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                }
                IsNull(isNull)
            }
            else -> throw IllegalArgumentException("wrong type: ${selectedValues.javaClass}")
        }

        // Every accepted branch, including the ranges built by inRelativeDays, is wrapped in a
        // Filter on the attribute as given.
        return Filter(attribute, parameter)
    }
}
