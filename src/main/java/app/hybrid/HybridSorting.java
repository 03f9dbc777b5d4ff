/*
 * Pairs a HybridAttribute with a sort direction, which Gson writes under "attribute" and "order".
 * Equality and hashing cover both fields and treat a missing attribute as a valid value.
 */
package app.hybrid;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import filters.ListItemEntry;

public final class HybridSorting {
    @SerializedName("attribute")
    private final HybridAttribute attribute;
    @SerializedName("order")
    private final ListItemEntry.SortDirection order;

    /**
     * The direction is required; attribute is not checked and may be null.
     */
    public HybridSorting(HybridAttribute attribute, ListItemEntry.SortDirection sortDirection) {
        Intrinsics.checkNotNullParameter(sortDirection, "order");
        this.attribute = attribute;
        this.order = sortDirection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HybridSorting)) {
            return false;
        } else {
            HybridSorting sorting = (HybridSorting) other;
            if (!Intrinsics.areEqual(attribute, sorting.attribute)) {
                return false;
            } else {
                // The direction is compared by reference, not through equals.
                return order == sorting.order;
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null attribute hashes as 0, so HybridSorting(null, d) hashes to d.hashCode().
        int result = attribute == null ? 0 : attribute.hashCode();
        return order.hashCode() + result * 31;
    }

    @Override
    public final String toString() {
        // String concatenation prints a null attribute as "null".
        return "HybridSorting(attribute=" + attribute + ", order=" + order + ")";
    }
}
