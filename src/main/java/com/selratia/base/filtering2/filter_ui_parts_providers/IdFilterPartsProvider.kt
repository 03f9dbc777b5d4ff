/*
 * Builds a multi-select list for an id filter from loader rows of id and name, keeping each
 * selected id among the options even when no loaded row matches it.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import rx.Observable
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class IdFilterPartsProvider(private val context: Context,
                            private val helper: LoaderObservable) : FilterUiPartsProvider {

    data class IdText(
        @org.chalup.microorm.annotations.Column("id")
        val id: Long,
        @org.chalup.microorm.annotations.Column("name")
        val name: String
    )

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        /**
         * Null means no selection; any type other than AnyAllValues throws on this hard cast, and
         * selected values must be Longs.
         */
        val values = filterValues as FilterValues.AnyAllValues<*>?
        val selectedIds = values?.values?.map { it as Long } ?: emptyList()

        /**
         * A selected id with no loaded match becomes a placeholder item carrying that id and the
         * removed-status label, e.g. id 7 missing from the rows still appears.
         */
        return helper.observeLoader(javaClass.hashCode(), true, LoadSortedPipelineStagesQuery(this) as (Context) -> Loader<List<IdText>>)
                .map(IdNameEntryPairsMapper.INSTANCE).map { filterableList ->
                    val initialItems = selectedIds.map { item ->
                        filterableList.firstOrNull { item == it.id } ?: FilterItem.BooleanItem(true, context.getString(R.string.filter_removed_status), item)
                    }
                    // Appending the initial items and applying distinct keeps placeholders among
                    // the options without repeating items that matched.
                    FilterUi.MultiSelectListUi(null, null,
                            initialItems,
                            (filterableList + initialItems).distinct(), null, false, null, false, 131
                    ).let(::listOf)
                }
    }

}
