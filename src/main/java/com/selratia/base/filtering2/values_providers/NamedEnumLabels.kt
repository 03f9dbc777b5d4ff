/*
 * Turns selected customer status codes into their localized labels, emitted as one list in
 * selection order.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import contacts2.CustomerStatus
import app.filter3.FilterValues
import app.filter3.FilterValues.AnyAllValues
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable

class NamedEnumLabels(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): Observable<List<String>> {
        val values = (selectedValues as AnyAllValues<*>).values.map { it as String }
        val mapToCodes = values
                .map { if(it == "non") { CustomerStatus.NONE.labelRes } else { CustomerStatus.Lookup.fromCode(it).labelRes } }
        val labels = mapToCodes.map { context.getString(it) }
        return ScalarSynchronousObservable.create(labels)
    }
}
