/*
 * Builds a with/without toggle plus an autocomplete text field over strings loaded by
 * CompanyAliasQuery. The previously chosen strings are preselected and added to the suggestions.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class SelectedNamesUiPartsProvider(private val repository: LoaderObservable) : FilterUiPartsProvider {
    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        val selectedContacts = (values as? FilterValues.AnyAllValues<*>)?.values?.map { it as String }?.map { FilterItem.IdItem(it) } ?: emptyList()
        // An explicit with/without value wins; otherwise any selected string implies WITH, and an
        // empty selection leaves the mode null. Other value types fall through the safe casts to
        // empty.
        val isWith = (values as? FilterValues.WithWithoutValue)?.value ?: if (selectedContacts.isNotEmpty()) DateFilterMode.WITH else null
        return repository
            .observeLoader(this::class.java.hashCode(), true, CompanyAliasQuery.INSTANCE)
            .map(StringsToItems.INSTANCE)
            .map {
                listOf(
                    FilterUi.WithWithoutValueUi(isWith),
                    FilterUi.AutocompleteTextUi(
                        selectedContacts,
                        (it + selectedContacts).toList(),
                        true,
                        false,
                        null,
                        isWith == DateFilterMode.WITHOUT
                    )
                )
            }
    }
}
