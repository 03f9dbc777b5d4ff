/*
 * Builds the single display label for a date filter's selection and emits it as a one-element
 * list. A relative range maps to its resource label. An absolute range is formatted as before,
 * after or between dates, depending on which ends are set. A with/without choice uses the generic
 * with-value or without-value text.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.R
import com.selratia.base.telderen.values.DynamicDateRange
import app.filters.dates.DateRangeLabels as DynamicDateRangeLabels
import app.filter3.DateFilterMode
import app.filter3.FilterValues
import app.filter3.FilterValues.RangeValues
import app.filter3.FilterValues.SingleValue
import app.filter3.FilterValues.WithWithoutValue
import app.timeformat.FormatterFactory
import org.joda.time.DateTime
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable

class DateRangeLabels(private val context: Context) : ValuesProvider {

    /**
     * The when yields one String, and the trailing let wraps it, so every accepted input emits
     * exactly one label. Unsupported value kinds throw IllegalArgumentException, and unsupported
     * modes throw IllegalStateException.
     */
    override fun valuesFor(selectedValues: FilterValues) : Observable<List<String>> =
            when (selectedValues) {
                is SingleValue<*> -> DynamicDateRangeLabels.getLabelRes(selectedValues.value as DynamicDateRange).let{ context.getString(it) }
                is RangeValues<*> -> when {
                    // The open start is checked first, so a range with only an end date reads as
                    // before that date, formatted with the full-date formatter.
                    selectedValues.from == null -> context.getString(R.string.date_range_before, (selectedValues.to as DateTime).toInstant().let { FormatterFactory.fullDate().format(it, context.resources) })
                    // A range with only a start date reads as after that date. When both ends are
                    // set, the range formatter renders them together.
                    selectedValues.to == null -> context.getString(R.string.date_range_after, (selectedValues.from as DateTime).toInstant().let { FormatterFactory.fullDate().format(it, context.resources) })
                    else -> with(selectedValues) { FormatterFactory.rangeDates().formatRange((from as DateTime).toInstant(), (to as DateTime).toInstant(), context) }
                }
                is WithWithoutValue -> when(selectedValues.value) {
                    DateFilterMode.WITH -> context.getString(R.string.with_value)
                    DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
                    else -> throw IllegalStateException("Trying to get readable value of not supported value: ${selectedValues.value}")
                }
                else -> throw IllegalArgumentException("wrong type: ${selectedValues.javaClass}")
            }.let { ScalarSynchronousObservable.create(listOf(it)) }
}
