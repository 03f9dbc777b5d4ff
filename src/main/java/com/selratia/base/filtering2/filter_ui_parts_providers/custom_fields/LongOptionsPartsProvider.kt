/*
 * Builds the two filter UI parts for an option filter keyed by numeric ids: a with/without toggle
 * and a multi-select list. createParts reads the selection from FilterValues, observes a cached
 * loader keyed by the attribute name's hash, maps its id-to-label map through MapToPairsMapper,
 * then joins the selected ids to the loaded items on every emission.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers.custom_fields

import app.agenda2.LambdaDispatcher
import androidx.loader.content.Loader
import android.content.Context
import rx.Observable
import com.selratia.base.R
import com.selratia.base.filtering2.filter_ui_parts_providers.FilterUiPartsProvider
import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterAttributeUris
import app.filter3.FilterDefinition
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import app.filter3.MatchMode

class LongOptionsPartsProvider(private val context : Context, private val cache : LoaderObservable, @JvmField val definition : FilterDefinition) : FilterUiPartsProvider {

    @JvmField val uri = FilterAttributeUris.contentUriOf(definition)

    companion object {
        @JvmField val CURSOR_MAPPER =  OptionsCursorMapper
    }

    override fun createParts(filterValues: FilterValues): Observable<List<FilterUi>> {
        // Only AnyAllValues carry ids; any other FilterValues gives an empty list, and a value
        // that isn't a Long fails the cast.
        val strings = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as Long } ?: emptyList()
        val anyAll = (filterValues as? FilterValues.AnyAllValues<*>)?.anyAll ?: MatchMode.ANY
        // Without an explicit with/without value, WITH is implied when ids are selected, else
        // null; AnyAllValues([5, 7]) gives WITH.
        val selectedValue = ((filterValues as? FilterValues.WithWithoutValue)?.value) ?: DateFilterMode.WITH.takeIf{strings.isNotEmpty()}


        return cache.observeLoader(definition.attribute.name.hashCode(), true,
            // the loader already turns the "settings" column into id to label pairs
            LambdaDispatcher(17, this) as (Context) -> Loader<Map<Long, String>>
        ).map(MapToPairsMapper.toRx())
                .map { pairs ->
                    val mappedStrings = strings.map { string -> pairs.find { string == it.id } ?: FilterItem.BooleanItem(true, context.getString(R.string.filter_removed), string) }

                    // Selected ids absent from the loaded options became placeholders labelled
                    // R.string.filter_removed; options {1: Red, 2: Blue} with selection [2, 9]
                    // give Blue plus a placeholder for 9.
                    val mainFilter = FilterUi.WithWithoutValueUi(selectedValue)
                    // Choices are the loaded options followed by any placeholders not already
                    // among them, so a stale selection stays visible and selectable.
                    val visibleSelection = FilterUi.MultiSelectListUi(null, null, mappedStrings,
                            pairs.plus(mappedStrings.filterNot { it in pairs }).toList(),
                            null, true,
                            anyAll,
                            selectedValue == DateFilterMode.WITHOUT, 3)
                    listOf(mainFilter, visibleSelection)
                }
    }
}
