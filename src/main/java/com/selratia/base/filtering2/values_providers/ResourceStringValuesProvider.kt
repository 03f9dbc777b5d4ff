/*
 * Turns the selected status codes of an AnyAllValues filter into localized prospect status labels,
 * one label per code and in the same order.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import contacts2.ProspectStatus
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.FilterValues as SelectedValues

class ResourceStringValuesProvider(private val context: Context) : ValuesProvider {
    /**
     * Each code becomes a label resource and then text, so two selected codes give a two-label
     * list. A non-String code or a value that is not AnyAllValues fails the casts.
     */
    override fun valuesFor(selectedValues: SelectedValues): Observable<List<String>> =
            (selectedValues as SelectedValues.AnyAllValues<*>)
                    .values
                    .map { it as String }
                    // "non" is mapped straight to the NONE status
                    .map { if (it == "non") ProspectStatus.NONE.labelRes else ProspectStatus.Lookup.fromCode(it).labelRes }
                    .map { context.getString(it) }
                    .let { ScalarSynchronousObservable.create(it) }
}
