/*
 * Turns a Boolean single value into one label, R.string.actionable_filter_with for true or
 * R.string.actionable_filter_without for false.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import app.filter3.FilterValues

class ActionableValuesProvider(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): Observable<List<String>> {
        // Any FilterValues other than a SingleValue holding a Boolean fails these casts.
        val singleValue = selectedValues as FilterValues.SingleValue<*>
        val stringRes = if((singleValue.value) as Boolean) {
            R.string.actionable_filter_with
        } else {
            R.string.actionable_filter_without
        }
        
        // Emits that one label, then completes.
        return rx.internal.util.ScalarSynchronousObservable.create(listOf(context.getString(stringRes)))
    }
}
