/*
 * Formats a numeric RangeValues selection as one display string, which an Observable emits as a
 * single-element list.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import app.filter3.FilterValues
import rx.Observable
import com.selratia.base.R

class NumberRangeValuesProvider(private val context: Context) : ValuesProvider {

    override fun valuesFor(selectedValues: FilterValues): Observable<List<String>> {
        // Only RangeValues is accepted; any other FilterValues throws IllegalStateException.
        when (selectedValues) {
            is FilterValues.RangeValues<*> -> {
                val range = selectedValues
                val from = range.from
                val to = range.to
                val string = if (from == null && to == null) {
                    ""
                } else if (from == null) {
                    // With only an upper bound, to = 5.0 gives the "or less" resource filled with
                    // 5.0; a to that is not a Double makes the cast throw.
                    context.getString(R.string.double_number_range_orless, to as Double)
                } else if (to == null) {
                    context.getString(R.string.double_number_range_ormore, from)
                } else if (from == to) {
                    // Equal bounds, compared with equals, show one number through toString, so
                    // from = 3.0 and to = 3.0 give "3.0" rather than a formatted resource.
                    from.toString()
                } else {
                    context.getString(R.string.double_number_range_from_to, from, to)
                }
                // When both bounds are null the list still holds one element, the empty string,
                // rather than being empty.
                return Observable.just(listOf(string))
            }
            else -> throw IllegalStateException("Invalid SelectedValues: $selectedValues")
        }
    }
}
