/*
 * Labels a boolean contact-type filter with one entry from the contact_types string array and
 * emits it as a one-element list.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.FilterValues as SelectedValues

class ContactTypeValuesProvider(private val context: Context) : ValuesProvider {
    /**
     * true picks index 0 and false picks index 1 of contact_types. A value that is not a
     * SingleValue holding a Boolean fails its cast.
     */
    override fun valuesFor(selectedValues: SelectedValues): Observable<List<String>> =
            ((selectedValues as SelectedValues.SingleValue<*>).value as Boolean)
                    .let { if (it) 0 else 1 }
                    .let { context.resources.getStringArray(R.array.contact_types)[it] }
                    .let { listOf(it) }
                    .let { ScalarSynchronousObservable.create(it) }
}
