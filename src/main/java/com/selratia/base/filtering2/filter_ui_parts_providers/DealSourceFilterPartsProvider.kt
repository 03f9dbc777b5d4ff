/*
 * Turns saved filter values into two UI parts, a with/without toggle and a multi-select list of
 * labelled ids, and rebuilds them each time the observed loader emits a new list of items. The
 * selected ids come from any/all values, and the toggle mode comes from with/without values or
 * else from whether any id is selected.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import rx.Observable
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import org.chalup.microorm.annotations.Column

class DealSourceFilterPartsProvider(
    private val context: Context,
    private val loaderObservable: LoaderObservable,
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues): Observable<List<FilterUi>> {
        // Any/all values must hold Longs because each one is cast, and any other kind of filter
        // value gives an empty selection.
        val selectedValues = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as Long } ?: listOf()
        // For example, any/all values [5, 7] give mode WITH, while any/all values with no ids give
        // null.
        val dateFilterMode = (filterValues as? FilterValues.WithWithoutValue)?.value
            ?: if (selectedValues.isNotEmpty()) DateFilterMode.WITH else null
        return loaderObservable.observeLoader(javaClass.hashCode(), true, CollatedNameLoader.INSTANCE)
            .map(LongLabelPairsMapper.INSTANCE)
            .map { selectedToLabels ->
                // Selected ids that are no longer available are shown with a "removed" label.
                val selected = selectedValues.map {
                    selectedToLabels.firstOrNull { selectedToLabel -> it == selectedToLabel.id }
                        ?: FilterItem.BooleanItem(true, context.getString(R.string.filter_removed_source), it)
                }
                // Selected ids that were not found are appended after the loaded items. Found ones
                // are the same instances already in the loaded list, so distinct drops the copies.
                val items = (selectedToLabels + selected).distinct()
                listOf(
                    FilterUi.WithWithoutValueUi(dateFilterMode),
                    FilterUi.MultiSelectListUi(null, null,
                        selected,
                        items,
                        null,
                        false,
                        null,
                        dateFilterMode == DateFilterMode.WITHOUT, 3
                    )
                )
            }
    }


    data class IdText(
        @Column("id") val id: Long,
        @Column("name") val name: String
    )
}
