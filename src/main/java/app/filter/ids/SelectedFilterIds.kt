/*
 * Pulls selected child ids out of a list of filter parts. Each function finds the first part with
 * a fixed identifier, casts its values to any/all group items, and flattens the children of every
 * selected group into one list.
 */
package app.filter.ids

import app.filter3.FilterItem
import app.filter3.FilterValues
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier

object SelectedFilterIds {

    /**
     * Throws if no part has this identifier. Duplicates are kept, so groups with children 1,2 and
     * 2,3 give 1,2,2,3.
     */
    @JvmStatic
    fun groupIds(filters: ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>>): List<Long> =
        filters
            .first { (singleFilterUiPartIdentifier, _) -> singleFilterUiPartIdentifier.id == "groups_filter_ui" }
            .let { (_, values) ->
                (values as FilterValues.AnyAllValues<FilterItem.GroupItem<Long, Long>>)
                    .values
                    .map { it.children }
                    .flatten()
            }

    @JvmStatic
    fun teamIds(filters: ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>>): List<Long> =
        filters
            .first { (singleFilterUiPartIdentifier, _) -> singleFilterUiPartIdentifier.id == "teams_filter_ui" }
            .let { (_, values) ->
                (values as FilterValues.AnyAllValues<FilterItem.GroupItem<Long, Long>>)
                    .values
                    .map { it.children }
                    .flatten()
            }
}
