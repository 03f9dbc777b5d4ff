/*
 * Builds the with/without toggle and an autocomplete field for a smart filter attribute, with
 * suggestions from a loader of strings. Selected values are read once from the incoming filter
 * values and merged into every loaded suggestion list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import app.agenda2.LambdaDispatcher
import rx.Observable
import com.selratia.base.telderen.AttributeIdentifier
import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class SmartFilterPartsProvider(
        private val helper: LoaderObservable,
        @JvmField val identifier: AttributeIdentifier
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        val values = filterValues as? FilterValues.AnyAllValues<*>
        val selectedIds = values?.values?.map { it as String }?.map { FilterItem.IdItem(it) } ?: emptyList()
        // An explicit with/without value wins; otherwise a non-empty selection implies WITH, and
        // none leaves it null.
        val withWithoutSelected = (filterValues as? FilterValues.WithWithoutValue)?.value ?: if (selectedIds.isNotEmpty()) DateFilterMode.WITH else null

        // Loaded strings become id items; selected values are appended so they remain options even
        // when no longer loaded, distinct drops repeats, and the autocomplete's last flag is true
        // only when WITHOUT is chosen.
        return helper.observeLoader(javaClass.hashCode(), true,
            LambdaDispatcher(14, this) as (Context) -> Loader<List<String>>
        ).map(StringToValueMapper.INSTANCE as (List<String>) -> List<FilterItem.IdItem<String>>).map { data ->
            listOf(
                    FilterUi.WithWithoutValueUi(withWithoutSelected),
                    FilterUi.AutocompleteTextUi(
                            selectedIds,
                            (data + selectedIds).distinct(),
                            true,
                            false,
                            null,
                            withWithoutSelected == DateFilterMode.WITHOUT)
            )
        }
    }
}
