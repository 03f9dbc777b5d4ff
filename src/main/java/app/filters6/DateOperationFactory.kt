/*
 * Builds date filters for one attribute. toOperation sends ranges and single dynamic values to the
 * companion's toInRange and maps a with/without choice to an IsNull check, then wraps the result
 * in a Filter bound to the attribute. Any other FilterValues kind throws IllegalArgumentException.
 */
package app.filters6

import app.filter3.DateFilterMode
import app.filter3.FilterValues
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.InRange
import com.selratia.base.telderen.IsNull
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.values.DateLiteral
import com.selratia.base.telderen.values.DateRangeValue
import com.selratia.base.telderen.values.DynamicDateRange
import com.selratia.base.telderen.values.DynamicDateRangeValue
import com.google.common.collect.Range
import org.joda.time.DateTime

class DateOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation =
            when (selectedValues) {
                is FilterValues.RangeValues<*>, is FilterValues.SingleValue<*> -> toInRange(selectedValues)
                is FilterValues.WithWithoutValue -> IsNull(when (selectedValues.value) {
                    // WITH asks for records that have a date, so the null test is false; WITHOUT
                    // asks for records where it is null, so it is true. Any other mode throws
                    // IllegalStateException.
                    DateFilterMode.WITH -> false
                    DateFilterMode.WITHOUT -> true
                    else -> throw IllegalStateException("Trying to get operation for not supported value: ${selectedValues.value}")
                })
                else -> throw IllegalArgumentException("wrong type: ${selectedValues.javaClass}")
            }.let {
                Filter(attribute, it)
            }

    companion object {
        /**
         * Callable as a static method from Java; it returns only the InRange, without the Filter
         * wrapper, so a caller must add the attribute itself.
         */
        @JvmStatic
        fun toInRange(selectedValues: FilterValues): InRange {
            // A single value must be a DynamicDateRange, and a from/to pair becomes a fixed
            // DateRangeValue; either way it ends up inside InRange.
            val rangeValue =
                    when (selectedValues) {
                        is FilterValues.SingleValue<*> -> DynamicDateRangeValue(selectedValues.value as DynamicDateRange)
                        is FilterValues.RangeValues<*> -> {
                            // A missing bound leaves that side open: from = null and to = X gives
                            // (-inf, X], to = null gives [from, +inf), and both set give closed
                            // [from, to] with both dates included.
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
                    }
            return InRange(rangeValue)
        }
    }
}
