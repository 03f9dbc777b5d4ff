/*
 * Defines a sealed, serializable family of filter entries that each hold an id, display text and a
 * removed flag. Some subclasses add a color, radius, pipeline id, avatar URL or set of child ids.
 * The base class compares and hashes only the three shared fields. ColorItem, DistanceItem,
 * ValueItem and NamedItem also compare their own extra field and require the other object to be of
 * their own type. IdItem, BooleanItem and GroupItem keep the base equality, and each subclass's
 * toString label differs from its class name.
 */
package app.filter3

import java.io.Serializable

sealed class FilterItem<TId>(
        @JvmField val id: TId,
        val text: String,
        val isRemoved: Boolean
) : Serializable {
    /**
     * Compares only id, text and isRemoved, not the concrete subclass. For example, IdItem(5)
     * equals BooleanItem(5, "5").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterItem<*>) return false
        if (id != other.id) return false
        if (text != other.text) return false
        return isRemoved == other.isRemoved
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, then text and isRemoved are folded in with the multiplier 31,
        // covering the same three fields that equals compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + text.hashCode()
        result = 31 * result + isRemoved.hashCode()
        return result
    }

    /**
     * The text is always the id's string form and the item is never removed, so IdItem(5) has text
     * "5" and isRemoved false.
     */
    class IdItem<TId>(id: TId) : FilterItem<TId>(id, "$id", false) {
        override fun toString(): String =
                "IdValue(id=$id, isRemoved=$isRemoved)"
    }

    /**
     * The primary constructor takes isRemoved first, while the secondary one takes (id, text) and
     * sets isRemoved to false.
     */
    class BooleanItem<TId> constructor(isRemoved: Boolean, text: String, id: TId) : FilterItem<TId>(id, text, isRemoved) {
        constructor(id: TId, text: String) : this(false, text, id)

        override fun toString(): String =
                "IdTextValue(id=$id, isRemoved=$isRemoved, text=$text)"
    }

    /**
     * The color may be null here, but the secondary constructor needs a non-null Int and creates
     * an item that is not removed.
     */
    class ColorItem<TId>(id: TId, text: String, val color: Int?, isRemoved: Boolean) : FilterItem<TId>(id, text, isRemoved) {
        constructor(id: TId, text: String, color: Int) : this(id, text, color, false)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The other object must also be a ColorItem, so a ColorItem never equals an item of
            // another subclass, even when id, text and isRemoved match.
            if (other !is ColorItem<*>) return false
            if (!super.equals(other)) return false

            if (color != other.color) return false
            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // A null color adds 0, the same as a color of 0.
            result = 31 * result + (color ?: 0)
            return result
        }

        override fun toString(): String =
                "IdTextColorValue(id=$id, isRemoved=$isRemoved, text=$text, color=$color)"
    }

    /**
     * The radius is also passed up as the id, so id and radius hold the same Float, and isRemoved
     * is always false.
     */
    class DistanceItem(val radius: Float, text: String) : FilterItem<Float>(radius, text, false) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DistanceItem) return false
            if (!super.equals(other)) return false

            if (radius != other.radius) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + radius.hashCode()
            return result
        }

        override fun toString(): String =
                "RadiusValue(isRemoved=$isRemoved, text=$text, radius=$radius)"
    }

    class ValueItem<TId>(id: TId, text: String, val pipelineId: Long, isRemoved: Boolean) : FilterItem<TId>(id, text, isRemoved) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This checks the exact runtime class, so a null other returns false here, and the
            // cast below always succeeds.
            if (other?.javaClass != javaClass) return false
            if (!super.equals(other)) return false

            if (pipelineId != (other as ValueItem<*>).pipelineId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + pipelineId.hashCode()
            return result
        }

        override fun toString(): String =
                "IdTextLongValue(id=$id, isRemoved=$isRemoved, text=$text, long=$pipelineId)"
    }

    class NamedItem<TId>(id: TId, text: String, val avatarUrl: String?, isRemoved: Boolean) : FilterItem<TId>(id, text, isRemoved) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NamedItem<*>) return false
            if (!super.equals(other)) return false

            if (avatarUrl != other.avatarUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // A null avatarUrl adds 0 to the hash.
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "IdTextAvatarValue(id=$id, isRemoved=$isRemoved, text=$text, avatarUrl=$avatarUrl)"
    }

    /**
     * Equality and hashing come only from the base fields, so the children set plays no part in
     * them.
     */
    class GroupItem<TId, TChildId>(
            id: TId,
            text: String,
            val children: Set<TChildId>,
            isRemoved: Boolean
    ) : FilterItem<TId>(id, text, isRemoved) {
        constructor(id: TId, text: String, children: Set<TChildId>) : this(id, text, children, false)

        override fun toString(): String =
                "IdTextChildrenValue(id=$id, isRemoved=$isRemoved, text=$text, children={${children.joinToString()}})"
    }

}
