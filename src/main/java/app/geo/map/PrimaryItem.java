/*
 * Immutable pair of a count and its StatisticKind label, with value equality and hashing.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryItem {
    public final int count;
    public final StatisticKind label;

    public PrimaryItem(int i10, StatisticKind statisticKind) {
        // The label is required; count is any int, with no range check.
        Intrinsics.checkNotNullParameter(statisticKind, "label");
        this.count = i10;
        this.label = statisticKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryItem)) {
            return false;
        }
        PrimaryItem primaryItem = (PrimaryItem) obj;
        // The label is compared by reference, the count by value.
        if (this.count != primaryItem.count || this.label != primaryItem.label) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a count of 3 contributes 93, to which the
        // label's hash is added.
        return this.label.hashCode() + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        return "PrimaryItem(count=" + this.count + ", label=" + this.label + ")";
    }
}
