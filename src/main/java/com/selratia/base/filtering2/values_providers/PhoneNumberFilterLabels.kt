/*
 * Shows a phone-number filter's boolean choice as one label: true reads as with a phone number,
 * false as without.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.R
import app.filter3.FilterValues
import app.filter3.FilterValues.SingleValue
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable

class PhoneNumberFilterLabels(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): Observable<List<String>> {
        // Any other value kind fails the casts with ClassCastException.
        val with = (selectedValues as SingleValue<*>).value as Boolean
        val resId = if (with) { R.string.filter_by_with_phone_number_with } else { R.string.filter_by_with_phone_number_without }
        return ScalarSynchronousObservable.create(listOf(context.getString(resId)))
    }
}
