/*
 * Immutable value for a click on a sort control, pairing an optional attribute with its sort data.
 * WorkingListView.observeSortingClicks emits these.
 */
package app.filtering3;

import app.attributes2.AttributeSupport;
import app.workinglist2.ObleTorActionIcon;

import kotlin.jvm.internal.Intrinsics;

public final class SortingClick {
    public final AttributeSupport attribute;
    public final ObleTorActionIcon sortingData;

    public SortingClick(AttributeSupport attribute, ObleTorActionIcon sortingData) {
        Intrinsics.checkNotNullParameter(sortingData, "sortingData");
        // Attribute may be null here; hashCode treats it as zero.
        this.attribute = attribute;
        this.sortingData = sortingData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortingClick)) {
            return false;
        }
        SortingClick sortingClick = (SortingClick) obj;
        // Both fields use the null-safe Intrinsics.areEqual, so two clicks with null attributes
        // and equal sort data are equal.
        return Intrinsics.areEqual(this.attribute, sortingClick.attribute) && Intrinsics.areEqual(this.sortingData, sortingClick.sortingData);
    }

    public int hashCode() {
        // Example: a null attribute and a sortingData hash of 7 give 7, while an attribute hash of
        // 3 gives 7 + 93 = 100.
        return this.sortingData.hashCode() + ((this.attribute == null ? 0 : this.attribute.hashCode()) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SortingClick(attribute=");
        builder.append(this.attribute);
        builder.append(", sortingData=");
        builder.append(this.sortingData);
        builder.append(')');
        return builder.toString();
    }
}
