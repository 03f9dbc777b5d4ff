package com.selratia.base.filtering2.values_providers

import android.content.Context
import com.selratia.base.api.model.Visit
import filtering.VisitReasons
import rx.Observable
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.FilterValues as SelectedValues

/**
 * Labels the selected location verification statuses of the last visit, in selection order, with
 * the same wording as the filter's options.
 */
class LastVisitRepLocationVerificationStatusValuesProvider(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: SelectedValues): Observable<List<CharSequence>> =
            (selectedValues as SelectedValues.AnyAllValues<*>)
                    .values
                    .map { VisitReasons.getVisitReasonLabel(Visit.VisitLocationStatus.fromCode(it as String), context) as CharSequence }
                    .let { ScalarSynchronousObservable.create(it) }
}
