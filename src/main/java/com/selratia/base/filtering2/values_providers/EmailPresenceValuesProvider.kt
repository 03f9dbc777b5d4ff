/*
 * Renders a Boolean SingleValue selection as one localized label, with-email for true and
 * without-email for false, emitted once as a single-element list; any other selection shape makes
 * a cast throw.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import app.filter3.FilterValues
import rx.Observable
import com.selratia.base.R

internal class EmailPresenceValuesProvider(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): Observable<List<String>> {
        return Observable.just(listOf(context.getString(when ((selectedValues as FilterValues.SingleValue<*>).value as Boolean) {
            true -> R.string.filter_by_with_email
            else -> R.string.filter_by_without_email
        })))
    }
}
