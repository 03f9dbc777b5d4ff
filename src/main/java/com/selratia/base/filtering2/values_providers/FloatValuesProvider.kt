/*
 * Labels a single float filter value with the radius label that RadiusLabels builds for it,
 * emitted once as a one-element list.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import filtering.RadiusLabels
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.FilterValues as SelectedValues

class FloatValuesProvider(private val context: Context) : ValuesProvider {

    /**
     * Any value other than a SingleValue holding a Float fails the casts.
     */
    override fun valuesFor(selectedValues: SelectedValues): Observable<List<String>> =
            ((selectedValues as SelectedValues.SingleValue<*>).value as Float)
                    .let { RadiusLabels.getRadiusLabel(context, it) }
                    .let { listOf(it) }
                    .let { ScalarSynchronousObservable.create(it) }
}
