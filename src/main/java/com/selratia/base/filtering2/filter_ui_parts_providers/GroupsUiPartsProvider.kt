/*
 * Builds the groups multi-select filter for the current filterable model. Each model emission
 * switches to a fresh group load. Every loaded list is merged with the group ids from the incoming
 * values, so ids that are no longer present still appear, flagged, in both the selection and the
 * options. The class also holds a column-mapped row type and a per-model permission table.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import com.selratia.base.R
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier
import com.selratia.base.permissions.PermissionItemType
import com.selratia.base.util.LoaderObservableFactory
import app.filters.FilterableModel
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterUiType
import app.filter3.FilterValues

class GroupsUiPartsProvider constructor(
        private val context: Context,
        private val filterableModel: rx.Observable<FilterableModel>,
        @JvmField val permissionChecker: LoaderObservableFactory
) : FilterUiPartsProvider {

    override fun createParts(values: FilterValues?): rx.Observable<List<FilterUi>> {
        // Null values yield no selection, and any type other than an AnyAllValues of Long fails
        // the cast.
        val selectedGroups: List<Long> = (values as FilterValues.AnyAllValues<*>?)?.values?.map { it as Long } ?: emptyList()

        return filterableModel
            .switchMap {
                GroupFilterLoader(this).invoke(
                    it
                ) as rx.Observable<List<FilterItem.GroupItem<Long, Long>>>
            }
            .map { groups ->

                // Selected groups that are no longer available are shown as removed
                val preselectedGroups = selectedGroups.map { id ->
                    groups.firstOrNull { it.id == id }
                        ?: FilterItem.GroupItem(
                            id,
                            context.getString(R.string.filter_removed_group),
                            emptySet(),
                            true
                        )
                }

                // The placeholders are appended to the loaded groups so every selected item also
                // appears among the possible values. A group that was found is not added a second
                // time.
                listOf(
                    FilterUi.MultiSelectListUi(
                        SingleFilterUiPartIdentifier(
                            FilterUiType.MULTI_SELECT_LIST_UI,
                            "groups_filter_ui"
                        ),
                        R.string.filter_by_groups,
                        preselectedGroups,
                        (groups + preselectedGroups.filter { p -> groups.none { it.id == p.id } }).toList(),
                        null,
                        false,
                        null, false, 128
                    )
                )
            }
    }

    internal data class UserGroup(
        @field:org.chalup.microorm.annotations.Column("id") val userId: Long,
        @field:org.chalup.microorm.annotations.Column("group_id") val groupId: Long
    )

    companion object {
        /**
         * Maps each listed filterable model to the permission item type that applies to it; any
         * other model has no entry.
         */
        @JvmField val permissionsByModel = mapOf(
            FilterableModel.CONTACT to PermissionItemType.SALES_ACCOUNTS,
            FilterableModel.DEAL to PermissionItemType.DEALS,
            FilterableModel.LEAD to PermissionItemType.LEADS
        )
    }
}
