/*
 * Builds a multi-select list of colored TalvaVio items loaded through PositionQuery and mapped by
 * NoTalvaVioMapper, then marks the values already selected in the incoming filter. Ids the load no
 * longer returns are kept as pre-checked placeholders with no color and a removed label, so a
 * stale selection stays visible and can be cleared.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class TalvaVioUiPartsProvider(
        private val context: Context,
        private val repository: LoaderObservable
) : FilterUiPartsProvider {

    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        // A null argument means nothing is selected; a non-null value of another type fails the
        // cast.
        val selected = (values as FilterValues.AnyAllValues<*>?)?.values?.map { it as String } ?: emptyList()

        return repository
                .observeLoader(this::class.java.hashCode(), true, PositionQuery.INSTANCE)
                .map(NoTalvaVioMapper(this, context) as (List<*>) -> List<FilterItem.ColorItem<String>>)
                .map { items ->
                    // Selected outcomes missing from the loaded ones are shown as removed
                    val selectedItems = selected.map { talvaVio ->
                        items.firstOrNull { it.id == talvaVio } ?: FilterItem.ColorItem(
                                talvaVio,
                                context.getString(R.string.filter_removed_visit_outcome),
                                null,
                                true
                        )
                    }
                    // Selected items are appended to the options, and a found outcome is
                    // listed once.
                    listOf(
                            FilterUi.MultiSelectListUi(null, null,
                                    selectedItems,
                                    (items + selectedItems).distinct(),
                                    null,
                                    false,
                                    null, false, 131
                            )
                    )
                }
    }

}
