/*
 * Turns a selected filter value into one localized label for a day-count filter. Ranges choose
 * between plural and range string resources depending on which ends are set. A single value uses
 * the exact-count plural, and with/without modes map to fixed strings.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.R
import app.filter3.DateFilterMode
import app.filter3.FilterValues

class LastCommunicationDaysFormatter(private val context: Context) {

    /**
     * getQuantityString uses quantity twice: to pick the plural form and as the format argument.
     * For example, 3 selects the form for 3 and inserts 3 into the text.
     */
    fun formatQuantity(pluralsId: Int, quantity: Int): String =
            context.resources.getQuantityString(pluralsId, quantity, quantity)

    fun getReadableValue(selectedValues: FilterValues): String =
            when (selectedValues) {
                is FilterValues.RangeValues<*> -> {
                    // The casts assume both range ends are Long, so a range of any other type
                    // throws ClassCastException.
                    val valueFrom = selectedValues.from as Long?
                    val valueTo = selectedValues.to as Long?
                    when {
                        // An empty range with both ends null yields an empty string rather than
                        // throwing.
                        valueFrom == null && valueTo == null -> ""
                        // Only the lower end is set, so the label reads as more than that many
                        // days. The !! is safe because the previous branch removed the both-null
                        // case.
                        valueTo == null -> formatQuantity(R.plurals.last_communication_days_more_than, valueFrom!!.toInt())
                        valueFrom == null -> formatQuantity(R.plurals.last_communication_days_less_than, valueTo.toInt())
                        // Equal ends, for example 5..5, use the exact-count plural instead of the
                        // from–to range string.
                        valueFrom == valueTo -> formatQuantity(R.plurals.last_communication_days_exact, valueFrom.toInt())
                        else -> context.getString(R.string.last_communication_days_range, valueFrom.toInt(), valueTo.toInt())
                    }
                }
                is FilterValues.SingleValue<*> -> formatQuantity(R.plurals.last_communication_days_exact, selectedValues.value as Int)
                is FilterValues.WithWithoutValue -> when (selectedValues.value) {
                    DateFilterMode.WITH -> context.getString(R.string.with_value)
                    DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
                    else -> throw IllegalStateException("Trying to get readable value of not supported value: ${selectedValues.value}")
                }
                else -> throw IllegalArgumentException("Wrong values type + $selectedValues")
            }
}
