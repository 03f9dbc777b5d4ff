/*
 * Produces display labels for a title filter. Selected strings pass through as they are, and a
 * with/without choice becomes the with_title or without_title string. Each result is one
 * synchronous emission, and any other kind of value throws.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues

class TitleValuesProvider(private val context: Context) : ValuesProvider {
    /**
     * For example, AnyAllValues holding two titles emits those two strings as one list.
     * WithWithoutValue(WITHOUT) emits a one-element list holding without_title.
     */
    override fun valuesFor(selectedValues: SelectedValues): Observable<out List<CharSequence>> =
            when (selectedValues) {
                is SelectedValues.AnyAllValues<*> -> selectedValues
                        .values
                        .map { it as String }
                        .toList()
                        .let { ScalarSynchronousObservable.create(it) }
                is SelectedValues.WithWithoutValue -> selectedValues
                        .value
                        .let {
                            when (it) {
                                DateFilterMode.WITH -> context.getString(R.string.with_title)
                                DateFilterMode.WITHOUT -> context.getString(R.string.without_title)
                                else -> throw IllegalStateException("Trying to get readable value of not supported value: $it")
                            }
                        }
                        .let { ScalarSynchronousObservable.create(listOf(it)) }
                else -> throw IllegalStateException("Unsupported selectedValues: $selectedValues")
            }
}
