/*
 * Emits the selected values as a single list of display strings wrapped in an already-completed
 * observable. Only any/all selections and with/without modes are accepted, and any other
 * FilterValues type throws IllegalStateException.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import app.filter3.DateFilterMode
import app.filter3.FilterValues
import rx.internal.util.ScalarSynchronousObservable

class ReadableSelectedValuesProvider(private val context: Context) : ValuesProvider {

    override fun valuesFor(selectedValues: FilterValues): Observable<out List<CharSequence>> {
        // Each branch wraps one ready list in a ScalarSynchronousObservable, so subscribers get it
        // synchronously. AnyAllValues items are cast to String, so non-string ids throw
        // ClassCastException.
        return when (selectedValues) {
            is FilterValues.AnyAllValues<*> -> ScalarSynchronousObservable.create(selectedValues.values.map { it as String }.toList())
            is FilterValues.WithWithoutValue -> ScalarSynchronousObservable.create(listOf(
                    when (selectedValues.value) {
                        DateFilterMode.WITH -> context.getString(R.string.with_value)
                        DateFilterMode.WITHOUT -> context.getString(R.string.without_value)
                        else -> throw IllegalStateException("Trying to get readable value of not supported value: ${selectedValues.value}")
                    }))
            else -> throw IllegalStateException("Unsupported selectedValues: $selectedValues")
        }
    }
}
