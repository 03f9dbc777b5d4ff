/*
 * Pairs a filter definition with its currently selected values and gives the pair value semantics:
 * two filters are equal only when both the definition and the selection are equal.
 */
package app.filter3;

import kotlin.jvm.internal.Intrinsics;

public final class SingleFilter {
    public final FilterDefinition filterDefinition;
    public final FilterValues selectedValues;

    public SingleFilter(FilterDefinition filterDefinition, FilterValues selectedValues) {
        this.filterDefinition = filterDefinition;
        this.selectedValues = selectedValues;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SingleFilter)) {
            return false;
        } else {
            SingleFilter that = (SingleFilter) other;
            if (!Intrinsics.areEqual(this.filterDefinition, that.filterDefinition)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.selectedValues, that.selectedValues);
            }
        }
    }


    public int hashCode() {
        // hashCode() calls hashCode on both fields directly, so both must be non-null here,
        // whereas equals() accepts nulls through Intrinsics.areEqual.
        return (this.filterDefinition.hashCode() * 31 + this.selectedValues.hashCode());
    }


    public String toString() {
        return "SingleFilter(filterDefinition=" + (Object) this.filterDefinition + ", selectedValues=" + (Object) this.selectedValues + ")";
    }
}
