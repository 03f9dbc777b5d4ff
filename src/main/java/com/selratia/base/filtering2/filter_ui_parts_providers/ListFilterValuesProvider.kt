/*
 * Builds the filter UI for a title attribute whose suggestions come from a loader. The current
 * selection and with/without mode are read from the given filter values. Each loader emission then
 * becomes a mode picker plus an autocomplete field holding the selected titles and the remaining
 * suggestions.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import com.selratia.base.util.LoaderObservable
import rx.Observable

class ListFilterValuesProvider(private val dataSource: LoaderObservable) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // Anything other than AnyAll values gives an empty selection. Every value must be a
        // String, or the cast throws.
        val values = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as String }?.map { FilterItem.IdItem(it) } ?: listOf()
        // Without an explicit mode, a non-empty selection implies WITH and an empty one leaves the
        // mode null.
        val mode = if (filterValues is FilterValues.WithWithoutValue) {
            filterValues.value
        } else {
            if (values.isNotEmpty()) {
                DateFilterMode.WITH
            } else {
                null
            }
        }
        // Loader id derived from this provider's class
        val tag = ListFilterValuesProvider::class.java.hashCode()
        return dataSource.observeLoader(tag, true, TitleSuggestionsQuery.INSTANCE as (Context) -> Loader<List<String>>).map { StringToValueMapper.INSTANCE.invoke(it) as List<FilterItem.IdItem<String>> }.map { titles ->
            listOf(FilterUi.WithWithoutValueUi(
                    mode
            ),
                    FilterUi.AutocompleteTextUi(
                            values,
                            titles.minus(values).toList(),
                            true,
                            false,
                            null,
                            mode == DateFilterMode.WITHOUT
                    )
            )
        }
    }
}
