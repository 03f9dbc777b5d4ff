/*
 * Offers every VisitLocationStatus as a multi-select list, ordered by the visit reason comparator
 * and labelled through VisitReasons, with the statuses named in the incoming values checked.
 * Nothing is loaded, so the list is emitted once and the observable then completes.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import com.selratia.base.api.model.Visit
import filtering.VisitReasons
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class ValueEnumUiPartsProvider constructor(private val context: Context) : FilterUiPartsProvider {
    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        return if (values is FilterValues.AnyAllValues<*>) {
            buildParts(values.values.map { Visit.VisitLocationStatus.fromCode(it as String) })
        } else {
            // Only any/all values are supported
            if (values != null) {
                // Any other non-null value type is rejected here rather than shown as an empty
                // selection.
                throw IllegalArgumentException(values.toString())
            }
            buildParts(emptyList())
        }
    }

    private fun buildParts(selected: List<Visit.VisitLocationStatus>): rx.internal.util.ScalarSynchronousObservable<List<FilterUi>> {
        val items = Visit.VisitLocationStatus.values().sortedWith(VisitReasons.visitReasonComparator).map {
            FilterItem.BooleanItem(
                it.code,
                VisitReasons.getVisitReasonLabel(it, context)
            )
        }
        // Selection is tested on statuses rather than raw codes by converting each item's code
        // back with fromCode; the selected list keeps the sorted item order.
        val selectedItems = items.filter { selected.contains(Visit.VisitLocationStatus.fromCode(it.id)) }
        val partsUi = listOf(
            FilterUi.MultiSelectListUi(null, null,
                selectedItems,
                items,
                null,
                false,
                null, false, 131
            )
        )
        return rx.internal.util.ScalarSynchronousObservable.create<List<FilterUi>>(partsUi)
    }
}
