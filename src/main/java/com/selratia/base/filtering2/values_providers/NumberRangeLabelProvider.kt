/*
 * Produces a one-item label list for a number range or a with/without choice and emits it
 * synchronously as a single value. Any other selection type throws IllegalArgumentException.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues

class NumberRangeLabelProvider(private val context: Context) : ValuesProvider {
  override fun valuesFor(selectedValues: SelectedValues): Observable<List<String>> {
    return ScalarSynchronousObservable.create(when (selectedValues) {
      is SelectedValues.RangeValues<*> -> {
        val from = selectedValues.from
        val to = selectedValues.to
        listOf(when {
            from == null && to == null -> ""
            // With only an upper bound, for example from null and to 10, the result is
            // number_range_orless formatted with 10; to must be a Long or the cast throws.
            from == null -> context.getString(R.string.number_range_orless, to as Long)
            to == null -> context.getString(R.string.number_range_ormore, from)
            // Equal bounds, for example 5 and 5, print just "5" instead of a from-to range.
            from == to -> from.toString()
            else -> context.getString(R.string.number_range_from_to, from, to)
          })
      }
      is SelectedValues.WithWithoutValue -> {
        listOf(when (selectedValues.value) {
          DateFilterMode.WITH -> context.getString(R.string.with_value)
          DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
          else -> error("Trying to get readable value of not supported value: ${selectedValues.value}")
        })
      }
      else -> throw IllegalArgumentException("Wrong values type + $selectedValues")
    })
  }
}
