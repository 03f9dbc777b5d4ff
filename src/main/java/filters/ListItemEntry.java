/*
 * Holds one sort key as an AttributeJson and a direction, which Gson maps to "attribute" and
 * "order"; SortingQueryBuilder turns the JSON back into an Attribute for its model and applies the
 * key's order.
 */
package filters;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.SmartAttributesKt;

/**
 * One sort key of a list spec: an attribute and a direction.
 */
public final class ListItemEntry {
    @SerializedName("attribute")
    private final AttributeJson attribute;
    /**
     * Gson writes the direction by its constant name, ASCENDING or DESCENDING.
     */
    @SerializedName("order")
    private final SortDirection direction;

    public ListItemEntry(AttributeJson attribute, SortDirection direction) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // A null for either field throws before anything is assigned.
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.attribute = attribute;
        this.direction = direction;
    }

    public ListItemEntry(Attribute attribute, SortDirection direction) {
        // The Attribute is converted to its JSON form first, so both constructors store the same
        // representation.
        this(SmartAttributesKt.toAttributeJson(attribute), direction);
    }

    public static ListItemEntry withAttribute(ListItemEntry listItemEntry, AttributeJson attribute) {
        // Keeps the direction of listItemEntry and replaces only the attribute.
        return new ListItemEntry(attribute, listItemEntry.direction);
    }

    public final AttributeJson getAttribute() {
        return this.attribute;
    }

    public final AttributeJson getAttributeJson() {
        // Returns the same field as getAttribute; SortingQueryBuilder calls this name.
        return this.attribute;
    }

    public final SortDirection getDirection() {
        return this.direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItemEntry)) {
            return false;
        }
        ListItemEntry entry = (ListItemEntry) other;
        // Attributes compare by value, while directions, being enum constants, compare by
        // identity.
        return Intrinsics.areEqual(this.attribute, entry.attribute) && this.direction == entry.direction;
    }

    @Override
    public final int hashCode() {
        // The attribute's hash times 31 plus the direction's hash, so equal entries hash alike.
        return this.direction.hashCode() + (this.attribute.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ListItemEntry(attribute=" + this.attribute + ", direction=" + this.direction + ')';
    }

    public enum SortDirection {
        ASCENDING,
        DESCENDING
    }
}
