/*
 * Produces a new LoadedData in which each card carries its matching permission set and the
 * filtering data for its own attributes, while the ids, total count and the filtering-active and
 * remote-only flags are copied unchanged.
 */
package app.attributes3

import com.selratia.base.permissions.ParcelableActionsSet
import com.selratia.base.telderen.Attribute

object CardDataMerger : (LoadedData, Map<Any, ParcelableActionsSet>?, Map<Attribute, FilteringData>) -> LoadedData {
    override fun invoke(cardsData: LoadedData, actions: Map<Any, ParcelableActionsSet>?, filteringData: Map<Attribute, FilteringData>): LoadedData {
        // Actions are looked up by the card's localId, and a card with no entry keeps its current
        // permissionsPack.
        val mergedCardsData = cardsData.cardsData.values.map { c -> actions!![c.id.localId]?.let { c.copy(permissionsPack = it) } ?: c }.map { cd ->
            cd.copy(additionalFilteringData = cd.data.keys.mapNotNull { a -> filteringData[a]?.let { a to it }}.toMap())
        }.let {
            LoadedCardsData(cardsData.cardsData.ids, it, cardsData.cardsData._totalCount as Int?)
        }
        return LoadedData(mergedCardsData, cardsData.isFilteringActive, cardsData.isRemoteOnly)
    }
}
