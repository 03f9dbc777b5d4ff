/*
 * Resolves selected owner ids into team-name labels. It loads rows from the team names provider,
 * scoped to the model's permission type and to the selected ids, and watches the team names
 * content URI. buildSelectionLabels turns the rows into labels using the owner-id predicate and
 * the team-name extractor. An emitted label list equal to the previous one is dropped.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import android.net.Uri
import rx.Observable
import com.selratia.base.R
import com.selratia.base.permissions.PermissionItemType
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.LoaderObservable
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.selratia.base.util.RowListFunction
import mapping.CursorMapper
import app.filter5.SelectionLabels.buildSelectionLabels
import loaders.QueryLoader
import app.filters.FilterableModel
import query.QueryBuilder
import app.filter3.FilterValues as SelectedValues

class TeamNameValuesProvider(private val context: Context,
                             private val dataLoader: LoaderObservable,
                             private val model: FilterableModel) : ValuesProvider {

    override fun valuesFor(selectedValues: SelectedValues): Observable<List<CharSequence>> {
        // The loader id comes from the hashCode of this class, so all instances of this provider
        // share one loader id.
        return dataLoader.observeLoader(TeamNameValuesProvider::class.hashCode(), true) { context: Context ->
            val uri = ProviderContract.TeamNames.uriFor(Lists.newArrayList(permissionsByModel[model]))
            val notificationUris = ArrayList<Uri>()
            val queryBuilder = QueryBuilder(uri)
            // Only the base team names URI is registered for notifications, while the query itself
            // uses the permission-scoped uri.
            notificationUris.add(ProviderContract.TeamNames.CONTENT_URI)
            val microOrm = ModelRegistry.adapters
            queryBuilder.projection(*microOrm.getProjection(TeamNameByOwner::class.java))
            // Rows are limited to those whose user_id_alias is among the selected values.
            // selectedValues must be AnyAllValues, or the cast throws.
            queryBuilder.where("user_id_alias", (selectedValues as SelectedValues.AnyAllValues<*>).values)
            val cursorMapper = CursorMapper(microOrm, TeamNameByOwner::class.java)
            QueryLoader(queryBuilder.build(), ImmutableList.copyOf(notificationUris), RowListFunction(cursorMapper))
                    .createLoader(context)
        }
                .let { results -> buildSelectionLabels(
                        context,
                        results,
                        selectedValues as SelectedValues.AnyAllValues<*>,
                        OwnerIdPredicate.INSTANCE,
                        TeamNameExtractor.INSTANCE
                ) { context.getString(R.string.filter_removed_team) } }
                .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance())
    }

    /**
     * Query row pairing an owner with the name of their team.
     */
    internal data class TeamNameByOwner(
            @org.chalup.microorm.annotations.Column(value = "owner_id")
            val ownerId: Long,
            @org.chalup.microorm.annotations.Column(value = "team_name")
            val teamName: String
    )

    companion object {
        /**
         * Only CONTACT, DEAL and LEAD have a permission type here, and the chosen type scopes the
         * team names URI.
         */
        private val permissionsByModel = mapOf(
                FilterableModel.CONTACT to PermissionItemType.SALES_ACCOUNTS,
                FilterableModel.DEAL to PermissionItemType.DEALS,
                FilterableModel.LEAD to PermissionItemType.LEADS
        )
    }

    /**
     * Matches a row to a selected value by ownerId using boxed equality, so a match needs a Long:
     * an Int 5 does not equal owner id 5L.
     */
    private class OwnerIdPredicate private constructor() : Function2<TeamNameByOwner, Any, Boolean> {

        override fun invoke(object1: TeamNameByOwner, object2: Any): Boolean {
            return object1.ownerId == object2
        }

        companion object {
            val INSTANCE = OwnerIdPredicate()
        }

    }

    private class TeamNameExtractor private constructor() : Function1<TeamNameByOwner, String> {

        override fun invoke(teamNameByOwner: TeamNameByOwner): String {
            return teamNameByOwner.teamName
        }

        companion object {
            val INSTANCE: Function1<TeamNameByOwner, String> = TeamNameExtractor()
        }
    }
}
