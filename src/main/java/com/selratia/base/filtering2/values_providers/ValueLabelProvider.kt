/*
 * Gives the label list for a single value or a with/without choice, emitting each synchronously as
 * a one-item list. Other selection types raise IllegalStateException through error.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues

class ValueLabelProvider(private val context: Context) : ValuesProvider {
  override fun valuesFor(selectedValues: SelectedValues): Observable<out List<CharSequence>> {
    return when (selectedValues) {
      is SelectedValues.SingleValue<*> -> ScalarSynchronousObservable.create(listOf(selectedValues.value as String))
      is SelectedValues.WithWithoutValue -> {
        when (selectedValues.value) {
          DateFilterMode.WITH -> ScalarSynchronousObservable.create(listOf(context.getString(R.string.with_value)))
          DateFilterMode.WITHOUT -> ScalarSynchronousObservable.create(listOf(context.getString(R.string.without_value)))
          else -> error("Trying to get readable value of not supported value: ${selectedValues.value}")
        }
      }
      else -> error("Unsupported selectedValues: $selectedValues")
    }
  }
}
