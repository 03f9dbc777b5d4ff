/*
 * Builds the teams multi-select filter, whose options depend on the current filterable model. Each
 * emitted model is mapped to a permission type, and switchMap then replaces any previous loader
 * stream with a query for that permission. The teams are mapped on the background scheduler and
 * deduplicated against the previous emission, then combined with the stored selection. Unknown ids
 * are kept as removed-team placeholders.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterUiType
import app.filter3.FilterValues
import app.filters.FilterableModel
import app.filters.TeamIdLookup
import app.reactive.RxSchedulers
import com.selratia.base.R
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier
import com.selratia.base.permissions.PermissionItemType
import com.selratia.base.util.LoaderObservableFactory
import org.chalup.microorm.annotations.Column
import rx.Observable
import rx.internal.util.RxRingBuffer

class TeamsFilterUiPartsProvider(
    private val context: Context,
    private val filterableModel: Observable<FilterableModel>,
    private val dataProvider: LoaderObservableFactory,
    @JvmField val teamMembersLoader: TeamIdLookup,
    private val schedulerProvider: RxSchedulers
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> {
        // This is a hard cast, so a non-null FilterValues of another type throws
        // ClassCastException, while null gives an empty selection.
        val selectedIds = (filterValues as FilterValues.AnyAllValues<*>?)?.values?.map { it as Long }.orEmpty()
        // A model missing from permissionsByType makes getValue throw NoSuchElementException,
        // which ends the stream with an error.
        return filterableModel
            .map { permissionsByType.getValue(it) }
            .switchMap { permissionType ->
                dataProvider.create(TeamsFilterUiPartsProvider::class.java.canonicalName)
                    .observeLoader(0, true,
                        PermissionUriQuery(this, permissionType) as (Context) -> Loader<List<TeamName>>
                    )
                    .observeOn(schedulerProvider.backgroundScheduler, RxRingBuffer.SIZE)
                    .map(SelectedItemsWithCountsMapper(this) as (List<TeamName>) -> List<FilterItem.GroupItem<Long, Long>>)
                    .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
            }
            .map { teams ->
                val selectedValues =
                    selectedIds.map { id ->
                        teams.find { it.id == id }
                            ?: FilterItem.GroupItem(
                                id,
                                context.getString(R.string.filter_removed_team),
                                setOf<Long>(),
                                true
                            )
                    }
                // A selected id that no longer matches a loaded team is kept as a placeholder
                // named as removed. It is added to possibleValues, so the current selection stays
                // visible and can be cleared. For example, teams [1, 2] with selection [2, 9] give
                // possibleValues [1, 2, 9]. Id 2 appears once because repeated entries are
                // dropped.
                listOf(
                    FilterUi.MultiSelectListUi(
                        SingleFilterUiPartIdentifier(
                            FilterUiType.MULTI_SELECT_LIST_UI,
                            "teams_filter_ui"
                        ),
                        R.string.filter_by_teams,
                        selectedValues,
                        (teams + selectedValues).distinct(),
                        null,
                        false,
                        null, false, 128
                    )
                )
            }
    }

    /**
     * Rows are read through the "id" and "team_name" columns.
     */
    data class TeamName(
        @field:Column("id") val remoteId: Long,
        @field:Column("team_name") val teamName: String
    )

    /**
     * Only CONTACT, DEAL and LEAD are mapped, and createParts fails for any other model.
     */
    private companion object {
        // Permission whose teams are offered for each filterable model
        val permissionsByType = mapOf(
            FilterableModel.CONTACT to PermissionItemType.SALES_ACCOUNTS,
            FilterableModel.DEAL to PermissionItemType.DEALS,
            FilterableModel.LEAD to PermissionItemType.LEADS,
        )
    }
}
