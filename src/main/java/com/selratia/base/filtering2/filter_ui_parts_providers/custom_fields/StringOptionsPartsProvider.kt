/*
 * Builds a with/without toggle and an autocomplete text part for a string-valued filter.
 * createParts wraps the selected strings as IdItems, observes distinct values from a cached loader
 * keyed by the attribute name's hash, turns them into items through StringListToPairsMapper and
 * emits both parts for every loaded list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import android.content.Context
import androidx.loader.content.Loader
import rx.Observable
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterAttributeUris
import app.filter3.FilterDefinition
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class StringOptionsPartsProvider(@JvmField val definition : FilterDefinition,
                                 val cache : LoaderObservable) : FilterUiPartsProvider {

    @JvmField val uri = FilterAttributeUris.alternateContentUriOf(definition)

    override fun createParts(filterValues: FilterValues): Observable<List<FilterUi>> {
        // Only AnyAllValues carry strings; other types give an empty list, and a non-String value
        // fails the cast.
        val strings = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { FilterItem.IdItem((it as String)) } ?: emptyList()
        // Unlike the numeric provider, no ANY default is applied, so this can stay null.
        val anyAll = (filterValues as? FilterValues.AnyAllValues<*>)?.anyAll
        // WITH is implied when strings are selected and no with/without value is given; otherwise
        // it stays null.
        val selectedValue = (filterValues as? FilterValues.WithWithoutValue)?.value ?: DateFilterMode.WITH.takeIf{strings.isNotEmpty()}



        // Both branches share the loader id and differ only in the second argument passed to
        // DistinctValuesLoaderFunction.
        val cursorObservable : Observable<List<String>> = if(FilterAttributeUris.isSalesAccountAttribute(definition.attribute)) {
            cache.observeLoader(definition.attribute.name.hashCode(), true, DistinctValuesLoaderFunction(this, 0) as (Context) -> Loader<List<String>>)
        } else {
            cache.observeLoader(definition.attribute.name.hashCode(), true, DistinctValuesLoaderFunction(this, 1) as (Context) -> Loader<List<String>>)
        }

        return cursorObservable.map(StringListToPairsMapper.toRx()).map { pairs ->
            val mainFilter = FilterUi.WithWithoutValueUi(selectedValue)
            val mappedStrings = strings

            val visibleSelection = FilterUi.AutocompleteTextUi(
                    strings,
                    pairs.plus(mappedStrings).toList(),
                    true,
                    true,
                    anyAll,
                    selectedValue == DateFilterMode.WITHOUT)
            listOf(mainFilter, visibleSelection)
        }
    }


}
