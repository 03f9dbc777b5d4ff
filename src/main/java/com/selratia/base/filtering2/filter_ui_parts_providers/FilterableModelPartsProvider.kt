/*
 * Builds filter UI for app-value filters whose candidates depend on the current filterable model.
 * Each model emission is mapped to the tag app ids to query, and switchMap drops the previous
 * loader stream when the model changes, so only the newest model's values are shown. Selection
 * state is read once from the incoming filter values and reapplied to every loaded list.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import rx.Observable
import com.selratia.base.api.model.Tag
import com.selratia.base.util.LoaderObservable
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import app.filters.FilterableModel
import rx.internal.util.ScalarSynchronousObservable

class FilterableModelPartsProvider(@JvmField val context: Context,
                                   private val filterableModel: Observable<FilterableModel>,
                                   private val helper: LoaderObservable) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        val values = filterValues as? FilterValues.AnyAllValues<*>
        val initialSelectedIds = values?.values?.map { it as String } ?: emptyList()
        val initialAnyAllSelected = values?.anyAll
        // An explicit with/without value wins; otherwise any selected id implies WITH, and an
        // empty selection leaves it null.
        val initialWithoutSelected = (filterValues as? FilterValues.WithWithoutValue)?.value ?: if (initialSelectedIds.isNotEmpty()) DateFilterMode.WITH else null

        val remainingIds = filterableModel.map {
            when (it) {
                FilterableModel.LEAD -> listOf(Tag.TagAppId.LEADS)
                // A contact filter queries two app ids, contacts and sales accounts; models not
                // matched here get no ids.
                FilterableModel.CONTACT -> listOf(Tag.TagAppId.CONTACTS, Tag.TagAppId.SALES_ACCOUNTS)
                FilterableModel.DEAL -> listOf(Tag.TagAppId.DEALS)
                else -> emptyList()
            }
        }

        return remainingIds.switchMap {
            // An empty id list skips the loader and yields an empty item list.
            val initialItemsObs = if (it.isEmpty()) {
                ScalarSynchronousObservable.create(emptyList())
            } else {
                // The loader id is the class's hash code, so every instance of this provider uses
                // the same id.
                val newIdentifier = javaClass.hashCode()
                helper.observeLoader(newIdentifier, true, LoadAppValuesQuery(this, it) as (Context) -> Loader<List<String>>).map(SameValuePairsMapper.INSTANCE)
            }
            initialItemsObs.map(BuildFilterPartsWithSelection(this, initialSelectedIds, initialWithoutSelected, initialAnyAllSelected) as (List<FilterItem.BooleanItem<String>>) -> List<FilterUi>)
        }
    }
}
