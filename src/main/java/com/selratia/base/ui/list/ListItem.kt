/*
 * Models the rows of a card list (entity cards, titled headers and a placeholder) and the value
 * types a card carries for its sync indicator, text, icons and status. CardItem is an immutable
 * data class whose optional fields default to null. Its mask-taking constructor and static copy
 * helpers let Java callers choose, field by field, between a passed value and a fallback: null
 * when constructing, or the item's current value when copying.
 */
package com.selratia.base.ui.list

import app.sync4.SyncStatusViewState
import com.selratia.base.api.model.EntityType
import com.selratia.base.loaders.ActionableItemsCounts
import com.selratia.base.seeker.SearchableDataType
import com.selratia.base.seeker.SyncOnDemandRequestSource
import com.selratia.base.smartlists.HybridUri
import com.selratia.base.telderen.HybridId

/**
 * Sealed, so a when over the shown row types CardItem, SectionHeader and Placeholder can be
 * exhaustive; Sync, SyncState, TextStyle and the style types are nested here but are not rows.
 */
sealed class ListItem {

    /**
     * Only hybridId, entityType, kind and title are required. Equality, hashCode and copy use the
     * constructor properties alone, so entity and sync never affect comparison. Those two are
     * fixed at construction from hybridId and state. hybridUri builds a new HybridUri on every
     * read, and valueOf throws IllegalArgumentException if entityType's name has no matching
     * SearchableDataType constant.
     */
    data class CardItem(
            @JvmField val hybridId: HybridId,
            @JvmField val entityType: EntityType,
            @JvmField val kind: Kind,
            @JvmField val title: String,
            @JvmField val state: SyncViewState? = null,
            @JvmField val subtitle: String? = null,
            @JvmField val details: TextStyle? = null,
            @JvmField val detailsIcon: ListItemStyle? = null,
            @JvmField val action: ListItemStyle.ItemAction? = null,
            @JvmField val date: TextStyle? = null,
            @JvmField val status: Status? = null,
            @JvmField val value: String? = null,
            @JvmField val lastCommunication: TextStyle? = null,
            @JvmField val communicationIcon: ListItemStyle? = null,
            @JvmField val directionIcon: ListItemStyle? = null,
            @JvmField val infoText: String? = null,
            @JvmField val itemCounts: ActionableItemsCounts? = null,
            @JvmField val sortValue: String? = null,
            @JvmField val source: SyncOnDemandRequestSource? = null
    ) : ListItem() {

        /** The card's entity id, as the list's analytics read it. */
        @JvmField val entity: HybridId = hybridId

        /** The card's sync indicator: keyed by the entity, syncing while its indicator animates. */
        @JvmField val sync: Sync = Sync(SyncState(hybridId, state?.viewState?.isAnimated == true))

        /** The card's entity as a hybrid uri, local or online, with the card's sync-on-demand source. */
        val hybridUri: HybridUri
            get() = HybridUri(hybridId, SearchableDataType.valueOf(entityType.name), source)

        /**
         * Each set mask bit forces its field to null whatever the argument: 0x10 state, 0x20
         * subtitle, 0x40 details, 0x80 detailsIcon, 0x100 action and 0x40000 source. For example,
         * mask 0x30 with a non-null state and subtitle still gives null for both. Fields that are
         * not parameters here, such as date, status and value, take their null defaults.
         */
        constructor(
                hybridId: HybridId,
                entityType: EntityType,
                kind: Kind,
                title: String,
                state: SyncViewState?,
                subtitle: String?,
                details: TextStyle?,
                detailsIcon: ListItemStyle?,
                action: ListItemStyle.ItemAction?,
                source: SyncOnDemandRequestSource?,
                mask: Int
        ) : this(
                hybridId,
                entityType,
                kind,
                title,
                state = if (mask and 0x10 != 0) null else state,
                subtitle = if (mask and 0x20 != 0) null else subtitle,
                details = if (mask and 0x40 != 0) null else details,
                detailsIcon = if (mask and 0x80 != 0) null else detailsIcon,
                action = if (mask and 0x100 != 0) null else action,
                source = if (mask and 0x40000 != 0) null else source
        )

        companion object {
            // A set mask bit keeps the item's existing value and ignores the argument, while a
            // clear bit takes the argument even when it is null. For example, mask 0x20 with
            // subtitle "x" keeps item.subtitle, and mask 0 replaces every listed field. hybridId,
            // entityType, kind, title, status and source always carry over from item, and sync is
            // recomputed from the copy's state.
            @JvmStatic
            fun copy(
                    item: CardItem,
                    state: SyncViewState?,
                    subtitle: String?,
                    details: TextStyle?,
                    detailsIcon: ListItemStyle?,
                    action: ListItemStyle.ItemAction?,
                    date: TextStyle?,
                    value: String?,
                    lastCommunication: TextStyle?,
                    communicationIcon: ListItemStyle?,
                    directionIcon: ListItemStyle?,
                    infoText: String?,
                    itemCounts: ActionableItemsCounts?,
                    sortValue: String?,
                    mask: Int
            ): CardItem = item.copy(
                    state = if (mask and 0x10 != 0) item.state else state,
                    subtitle = if (mask and 0x20 != 0) item.subtitle else subtitle,
                    details = if (mask and 0x40 != 0) item.details else details,
                    detailsIcon = if (mask and 0x80 != 0) item.detailsIcon else detailsIcon,
                    action = if (mask and 0x100 != 0) item.action else action,
                    date = if (mask and 0x200 != 0) item.date else date,
                    value = if (mask and 0x800 != 0) item.value else value,
                    lastCommunication = if (mask and 0x1000 != 0) item.lastCommunication else lastCommunication,
                    communicationIcon = if (mask and 0x2000 != 0) item.communicationIcon else communicationIcon,
                    directionIcon = if (mask and 0x4000 != 0) item.directionIcon else directionIcon,
                    infoText = if (mask and 0x8000 != 0) item.infoText else infoText,
                    itemCounts = if (mask and 0x10000 != 0) item.itemCounts else itemCounts,
                    sortValue = if (mask and 0x20000 != 0) item.sortValue else sortValue
            )

            // Delegates to copy with the same arguments, so both names give identical results.
            @JvmStatic
            @JvmName("copy\$default")
            fun copyDefault(
                    item: CardItem,
                    state: SyncViewState?,
                    subtitle: String?,
                    details: TextStyle?,
                    detailsIcon: ListItemStyle?,
                    action: ListItemStyle.ItemAction?,
                    date: TextStyle?,
                    value: String?,
                    lastCommunication: TextStyle?,
                    communicationIcon: ListItemStyle?,
                    directionIcon: ListItemStyle?,
                    infoText: String?,
                    itemCounts: ActionableItemsCounts?,
                    sortValue: String?,
                    mask: Int
            ): CardItem = copy(item, state, subtitle, details, detailsIcon, action, date, value, lastCommunication,
                    communicationIcon, directionIcon, infoText, itemCounts, sortValue, mask)
        }
    }

    data class Sync(@JvmField val state: SyncState)

    /**
     * For a card, syncing is true only when its state has an animated view state; a null state
     * gives false.
     */
    data class SyncState(@JvmField val id: HybridId, @JvmField val syncing: Boolean)

    data class SectionHeader(@JvmField val title: String) : ListItem()

    /**
     * A single shared instance, so every placeholder row is the same object.
     */
    object Placeholder : ListItem()

    data class SyncViewState(@JvmField val viewState: SyncStatusViewState)

    data class TextStyle(
            @JvmField val text: String,
            @JvmField val hasMentions: Boolean = false,
            @JvmField val role: TextRole = TextRole.PRIMARY
    ) {
        /**
         * Bit 2 forces hasMentions to false and bit 4 forces PRIMARY, and a null role also becomes
         * PRIMARY, so no TextStyle built this way holds a null role. For example, mask 6 with true
         * and WARNING gives (text, false, PRIMARY).
         */
        constructor(text: String, hasMentions: Boolean, role: TextRole?, mask: Int) : this(
                text,
                if (mask and 2 != 0) false else hasMentions,
                if (mask and 4 != 0 || role == null) TextRole.PRIMARY else role
        )
    }

    enum class TextRole {
        PRIMARY,
        SECONDARY,
        WARNING
    }

    enum class Kind {
        PERSON,
        COMPANY,
        LEAD,
        DEAL
    }

    enum class Status {
        HOT_DEAL
    }

    /**
     * ColorStyle and StatusColorStyle each hold a colorRes int and compare by it; the four icon
     * objects are singletons; ItemAction is the type of a card's action field.
     */
    sealed class ListItemStyle {
        data class ColorStyle(@JvmField val colorRes: Int) : ListItemStyle()

        data class StatusColorStyle(@JvmField val colorRes: Int) : ListItemStyle()

        object IncomingIcon : ListItemStyle()

        object OutgoingIcon : ListItemStyle()

        object CallIcon : ListItemStyle()

        object TextIcon : ListItemStyle()

        enum class ItemAction {
            BLOCKED_ACTION
        }
    }

    /**
     * Task and Email compare by colorRes; the other five styles are singletons compared by
     * identity.
     */
    sealed class IconStyle {
        data class Task(@JvmField val colorRes: Int) : IconStyle()

        data class Email(@JvmField val colorRes: Int) : IconStyle()

        object Sms : IconStyle()

        object Call : IconStyle()

        object Incoming : IconStyle()

        object Outgoing : IconStyle()

        object Error : IconStyle()
    }
}
