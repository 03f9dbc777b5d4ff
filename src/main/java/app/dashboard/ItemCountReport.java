/*
 * Immutable value that pairs a count with the non-null screen that reported it. Two reports are
 * equal when their counts match and their sources are the same reference.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCountReport {

    public final int count;

    public final ItemCountScreen source;

    public ItemCountReport(int count, ItemCountScreen source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.count = count;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemCountReport)) {
            return false;
        }
        ItemCountReport itemCountReport = (ItemCountReport) obj;
        if (this.count != itemCountReport.count) {
            return false;
        }
        return this.source == itemCountReport.source;
    }

    @Override
    public final int hashCode() {
        // The hash is the source's hash plus 31 times the count, so equal reports hash alike; for
        // example, a count of 4 adds 124.
        return this.source.hashCode() + (Integer.hashCode(this.count) * 31);
    }

    @Override
    public final String toString() {
        return "ItemCountReport(count=" + this.count + ", source=" + this.source + ")";
    }
}
