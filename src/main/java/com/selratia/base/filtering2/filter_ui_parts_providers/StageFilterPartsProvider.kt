/*
 * Builds a multi-select list of pipeline stages loaded through the loader helper, grouping values
 * with GroupValuesByPipeline and keeping every selected stage id among the options.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import com.selratia.base.api.model.PipelineStage
import rx.Observable
import com.selratia.base.R
import com.selratia.base.util.LoaderObservable
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues

class StageFilterPartsProvider(private val context: Context, private val helper: LoaderObservable) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // Null means no selection; any type other than AnyAllValues throws on this hard cast, and
        // selected values must be Longs.
        val values = filterValues as FilterValues.AnyAllValues<*>?
        val selectedIds = values?.values?.map { it as Long } ?: emptyList()

        // A selected id missing from the loaded stages becomes a placeholder ValueItem with the
        // removed-stage label and -1 as its third argument; appending it and applying distinct
        // keeps it selectable without repeating matched stages.
        return helper.observeLoader(javaClass.hashCode(), true, LoadActiveOrderedQuery.INSTANCE as (Context) -> Loader<List<PipelineStage>>).map(ApiModelToNamedPairsMapper.INSTANCE as (List<PipelineStage>) -> List<FilterItem.ValueItem<Long>>).map { filterableList ->
            val initialItems = selectedIds.map { item ->
                filterableList.firstOrNull { it.id == item } ?: FilterItem.ValueItem(item, context.getString(R.string.filter_removed_stage), -1, true)
            }
            FilterUi.MultiSelectListUi(null, null,
                    initialItems,
                    (filterableList + initialItems).distinct(),
                    GroupValuesByPipeline.INSTANCE, false, null, false, 131
            ).let(::listOf)
        }
    }

}
