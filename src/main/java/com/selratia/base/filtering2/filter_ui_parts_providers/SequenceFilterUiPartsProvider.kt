/*
 * Builds the sequence filter controls: a with/without toggle and a multi-select list fed by a
 * name-sorted loader query. Starting ids, match mode and with/without mode are read once from the
 * given FilterValues. Each distinct list from the loader is turned into unselected items and then
 * into a fresh pair of UI parts. Selected ids missing from the loaded data become placeholder
 * items whose label includes the id.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import org.chalup.microorm.annotations.Column
import rx.Observable

class SequenceFilterUiPartsProvider(
    private val context: Context,
    private val dataProvider: LoaderObservable,
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        val initialValues = (filterValues as? FilterValues.AnyAllValues<*>)?.values?.map { it as Long }.orEmpty()
        // The match mode is null unless the values are AnyAllValues, and it is passed to the list
        // UI unchanged.
        val initialAnyAll = (filterValues as? FilterValues.AnyAllValues<*>)?.anyAll
        val initialWithWithout = (filterValues as? FilterValues.WithWithoutValue)?.value
            ?: if (initialValues.isEmpty()) null else DateFilterMode.WITH
        // The distinct-until-changed operator drops a list equal to the previous one, so the UI
        // parts are rebuilt only when the sequences change. Each sequence becomes an unselected
        // BooleanItem keyed by its remoteId.
        return dataProvider.observeLoader(SequenceFilterUiPartsProvider::class.java.hashCode(), true, NameSortedQuery.INSTANCE as (Context) -> Loader<List<SequenceData>>)
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
                .map { sequences -> sequences.map { FilterItem.BooleanItem(false, it.name, it.remoteId) } }
                .map { results ->
                    val initialSelectedValues = initialValues.map { id ->
                        results.find { id == it.id }
                            ?: FilterItem.BooleanItem(
                                true,
                                context.getString(R.string.filter_removed_sequence, id),
                                id
                            )
                    }
                    // Found selections are the same objects already in results, so distinct()
                    // leaves only placeholders as additions. For example, loaded [1, 2] with
                    // selection [2, 7] gives options [1, 2, 7].
                    listOf(
                        FilterUi.WithWithoutValueUi(initialWithWithout),
                        FilterUi.MultiSelectListUi(null, null,
                            initialSelectedValues,
                            (results + initialSelectedValues).distinct(),
                            null,
                            true,
                            initialAnyAll,
                            initialWithWithout == DateFilterMode.WITHOUT, 3
                        )
                    )
                }
    }

    data class SequenceData(
        @field:Column("id") val remoteId: Long,
        @field:Column("name") val name: String
    )
}
