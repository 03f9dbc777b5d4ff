/*
 * Builds a with/without toggle and an autocomplete field over organisation titles from the
 * repository. The previously chosen titles stay selected and are included among the suggestions,
 * and each loader emission rebuilds both parts.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class SelectedStringsUiPartsProvider(private val repository: LoaderObservable) : FilterUiPartsProvider {
    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        val selectedOrg = (values as? FilterValues.AnyAllValues<*>)?.values?.map { it as String }?.map { FilterItem.IdItem(it) } ?: emptyList()
        // The mode comes from a WithWithoutValue when one is given; otherwise selections imply
        // WITH. For example, an AnyAllValues with one title gives WITH, while null values give
        // null with nothing selected.
        val isWith = (values as? FilterValues.WithWithoutValue)?.value ?: if (selectedOrg.isNotEmpty()) DateFilterMode.WITH else null
        return repository
            .observeLoader(this::class.java.hashCode(), true, OrganisationTitlesLoader.INSTANCE)
            .map(StringsToValuesMapper.INSTANCE)
            .map {
                listOf(
                    FilterUi.WithWithoutValueUi(isWith),
                    FilterUi.AutocompleteTextUi(
                        selectedOrg,
                        (it + selectedOrg).toList(),
                        true,
                        false,
                        null,
                        isWith == DateFilterMode.WITHOUT
                    )
                )
            }
    }
}
