/*
 * Builds a user filter whose list of users follows the URI stream from the repository. The type of
 * the given FilterValues decides the starting selection, match mode and with/without mode, and
 * createUiPartsFor turns these into UI parts. Each new URI is switched to a fresh item stream,
 * which is mapped together with the fixed starting selection.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import android.net.Uri
import app.filter3.DateFilterMode
import app.filter3.FilterItem
import app.filter3.FilterUi
import app.filter3.FilterValues
import app.filter3.MatchMode
import com.selratia.base.util.LoaderObservableFactory
import filtering.UriProvider
import org.chalup.microorm.annotations.Column
import rx.Observable

class UsersFilterUiPartsProvider(
    @JvmField val context: Context,
    private val userRepository: UriProvider,
    @JvmField val dataProvider: LoaderObservableFactory,
    @JvmField val filterId: String,
    @JvmField val allowWithWithout: Boolean,
    @JvmField val multiSelect: Boolean,
    @JvmField val selectionLimit: Int?
) : FilterUiPartsProvider {

    override fun createParts(filterValues: FilterValues?): Observable<List<FilterUi>> =
        when (filterValues) {
            is FilterValues.WithWithoutValue -> {
                // A with/without value is accepted only when allowWithWithout is set, and it
                // starts with no selected users.
                if (allowWithWithout)
                    // An AnyAll value keeps its ids and match mode, and its mode is WITH only when
                    // the id list is not empty. For example, [3, 5] gives WITH, and [] gives null.
                    createUiPartsFor(listOf(), null, filterValues.value)
                else throw IllegalArgumentException("UsersFilterUiPartsProvider(id=$filterId) is not set up to support WithWithoutValue")
            }
            is FilterValues.AnyAllValues<*> ->
                createUiPartsFor(
                    filterValues.values.map { it as Long },
                    filterValues.anyAll,
                    DateFilterMode.WITH.takeIf { filterValues.values.isNotEmpty() }
                )
            // With no values, the filter starts empty with no match mode or with/without mode. Any
            // other FilterValues type throws.
            null -> createUiPartsFor(listOf(), null, null)
            else -> throw IllegalArgumentException(filterValues.toString())
        }

    /**
     * switchMap drops the item stream for an earlier URI when the repository emits a new one. The
     * selection and modes are captured once per call.
     */
    private fun createUiPartsFor(
        selectedUserIds: List<Long>,
        initialAnyAll: MatchMode?,
        initialWithWithout: DateFilterMode?
    ): Observable<List<FilterUi>> =
        userRepository
            .uris
            .switchMap(UriFilterMapper(this) as (Uri) -> Observable<List<FilterItem.NamedItem<Long>>>)
            .map(MultiSelectFilterUiPartsMapper(this, selectedUserIds, initialAnyAll, initialWithWithout) as (List<FilterItem.NamedItem<Long>>) -> List<FilterUi>)

    /**
     * A user has an id, a name and an avatar URL that may be null.
     */
    data class UserInfo(
        @field:Column("id") val remoteId: Long,
        @field:Column("name") val name: String,
        @field:Column("upload_url") val avatarUrl: String?
    )
}
