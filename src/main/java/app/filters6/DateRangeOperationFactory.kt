/*
 * Builds one Filter on the attribute from a date selection and picks the parameter by the
 * FilterValues subtype. A SingleValue holding a DynamicDateRange becomes an InRange over that
 * dynamic range. A RangeValues pair becomes an InRange over a Guava Range of DateLiterals. A
 * WithWithoutValue becomes an IsNull check, and any other subtype throws IllegalArgumentException.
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

class DateRangeOperationFactory(val attribute: Attribute) : FilterFactory {

    override fun toOperation(selectedValues: FilterValues): Operation {
        val parameter = when (selectedValues) {
            is FilterValues.SingleValue<*> -> {
                // The value must be a DynamicDateRange, or the cast throws ClassCastException.
                val dateFilterRange: DynamicDateRange = selectedValues.value as DynamicDateRange
                val dateRange = DynamicDateRangeValue(dateFilterRange)
                InRange(dateRange)
            }
            is FilterValues.RangeValues<*> -> {
                val dateFrom = selectedValues.from
                val dateTo = selectedValues.to
                val dateRange = when {
                    // A missing end leaves that side open. From null and to X gives
                    // Range.atMost(X), to null gives Range.atLeast(from), and both set gives a
                    // closed range that includes both ends.
                    dateFrom == null -> Range.atMost(DateLiteral(DateTime(dateTo)))
                    dateTo == null -> Range.atLeast(DateLiteral(DateTime(dateFrom)))
                    else -> Range.closed(DateLiteral(DateTime(dateFrom)), DateLiteral(DateTime(dateTo)))
                }
                val dateTimeRange = DateRangeValue(dateRange)
                InRange(dateTimeRange)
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
            else -> throw IllegalArgumentException("wrong type: ${selectedValues}")
        }

        return Filter(attribute, parameter)
    }

}
