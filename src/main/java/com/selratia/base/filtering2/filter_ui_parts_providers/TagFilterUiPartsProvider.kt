/*
 * Builds the tag filter controls: a with/without toggle and an autocomplete text field.
 * Preselected tags are read once as String ids wrapped in IdItem. Each list of names from the
 * loader becomes a new pair of UI parts, with the preselected tags appended to the loaded values.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import com.selratia.base.util.LoaderObservable
import rx.Observable

class TagFilterUiPartsProvider(private val dataProvider: LoaderObservable) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // Each value is cast to String, so a non-String element throws ClassCastException. A null
        // or non-AnyAll input gives no selection.
        val selectedValues = (filterValues as? FilterValues.AnyAllValues<*>)?.values
            ?.map { it as String }
            ?.map { FilterItem.IdItem(it) }
            .orEmpty()
        val initialWithWithout = (filterValues as? FilterValues.WithWithoutValue)?.value
            ?: if (selectedValues.isEmpty()) null else DateFilterMode.WITH
        // The two-step mapping converts loaded names before they are combined with the selection.
        // No duplicates are removed, so a selected tag that is also loaded appears twice in the
        // options.
        return dataProvider
            .observeLoader(TagFilterUiPartsProvider::class.java.hashCode(), true, OrganisationNamesLoader.INSTANCE)
            .map(StringsToTextValuesMapper.INSTANCE)
            .map { availableValues ->
                listOf(
                    FilterUi.WithWithoutValueUi(initialWithWithout),
                    FilterUi.AutocompleteTextUi(
                        selectedValues,
                        (availableValues + selectedValues).toList(),
                        true,
                        false,
                        null,
                        initialWithWithout == DateFilterMode.WITHOUT
                    )
                )
            }
    }
}
