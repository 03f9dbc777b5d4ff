/*
 * Builds one single-select list offering the with and without choices of the actionable filter,
 * preselecting whichever boolean the current filter value holds.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import rx.internal.util.ScalarSynchronousObservable

class ActionablePartsProvider(private val context: Context) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // Only a SingleValue preselects an item; null or another value type leaves nothing
        // selected, and a non-Boolean inside SingleValue fails the cast.
        val selectedItem = (filterValues as? FilterValues.SingleValue<*>)?.let {
            when (it.value as Boolean) {
                true -> FilterItem.BooleanItem(true, context.getString(R.string.actionable_filter_with))
                false -> FilterItem.BooleanItem(false, context.getString(R.string.actionable_filter_without))
            }
        }

        val filterItems = listOf(
                FilterItem.BooleanItem(true, context.getString(R.string.actionable_filter_with)),
                FilterItem.BooleanItem(false, context.getString(R.string.actionable_filter_without))
        )

        val singleSelectList = FilterUi.SingleSelectListUi(
                selectedItem,
                filterItems, null, false, 32)

        // Emits the one list synchronously and completes, because nothing here waits on loaded
        // data.
        return ScalarSynchronousObservable.create(listOf(singleSelectList))
    }

}
