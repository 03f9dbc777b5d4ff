/*
 * Immutable value describing a requested sort: which working list, which attribute and which
 * direction. WorkingListManager.observeSortingChanges consumes a stream of these.
 */
package app.filtering3;

import app.attributes2.AttributeSupport;
import filters.ListItemEntry;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.internal.Intrinsics;

public final class SortingChange {
    public final WorkingList workingList;
    public final AttributeSupport attribute;
    /**
     * Required non-null, like workingList.
     */
    public final ListItemEntry.SortDirection order;

    public SortingChange(WorkingList workingList, AttributeSupport attribute, ListItemEntry.SortDirection order) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(order, "order");
        this.workingList = workingList;
        // Attribute is not null-checked, unlike the other fields, and may be null.
        this.attribute = attribute;
        this.order = order;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortingChange)) {
            return false;
        }
        SortingChange sortingChange = (SortingChange) obj;
        // The working list and attribute are compared with the null-safe Intrinsics.areEqual.
        // order is compared by reference and was null-checked on construction.
        return Intrinsics.areEqual(this.workingList, sortingChange.workingList) && Intrinsics.areEqual(this.attribute, sortingChange.attribute) && this.order == sortingChange.order;
    }

    public int hashCode() {
        // A null attribute counts as 0. Example: a working list hash of 2, a null attribute and an
        // order hash of 5 give (0 + 2 * 31) * 31 + 5 = 1927.
        return this.order.hashCode() + (((this.attribute == null ? 0 : this.attribute.hashCode()) + (this.workingList.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SortingChange(workingList=");
        builder.append(this.workingList);
        builder.append(", attribute=");
        builder.append(this.attribute);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(')');
        return builder.toString();
    }
}
