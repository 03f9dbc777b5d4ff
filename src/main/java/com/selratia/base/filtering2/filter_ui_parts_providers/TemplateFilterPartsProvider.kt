/*
 * Builds a with/without toggle and an exact-or-contains autocomplete part for a text filter, with
 * suggestions streamed from CompanyNameLoader and rebuilt on each load.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import rx.Observable
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem.IdItem
import app.filter3.FilterUi
import app.filter3.FilterUi.AutocompleteExactContainsTextUi
import app.filter3.FilterUi.WithWithoutValueUi
import app.filter3.FilterValues
import app.filter3.FilterValues.ExactContainsValues
import app.filter3.FilterValues.WithWithoutValue
import app.filter3.DateFilterMode.WITH
import app.filter3.DateFilterMode.WITHOUT

class TemplateFilterPartsProvider(
    private val loader: LoaderObservable
) : FilterUiPartsProvider {

    override fun createParts(filter: FilterValues?): Observable<List<FilterUi>> {
        val exactText = (filter as? ExactContainsValues<*>)
        // Each stored string becomes an IdItem; a filter that is not ExactContainsValues gives no
        // selection, so the mode falls back to an explicit WithWithoutValue or null.
        val selectedItems = exactText?.values?.map { it as String }?.map { IdItem(it) } ?: emptyList()
        val withWithout = (filter as? WithWithoutValue)?.value ?: if (selectedItems.isNotEmpty()) WITH else null

        return loader.observeLoader(javaClass.hashCode(), true, CompanyNameLoader.INSTANCE)
            .map(StringsToFilterItems.INSTANCE).map { companyNames ->
                listOf(
                    WithWithoutValueUi(withWithout),
                    AutocompleteExactContainsTextUi(selectedItems, (companyNames + selectedItems).toList(), exactText?.exactContains, withWithout === WITHOUT)
                )
            }
    }
}
