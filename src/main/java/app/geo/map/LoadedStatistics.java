/*
 * Pairs the primary summary items with the detailed statistic items, and compares and hashes by
 * the contents of both lists.
 */
package app.geo.map;

import app.agenda.Builders;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedStatistics {
    public final List<StatisticsDetailItem> items;
    public final List<PrimaryItem> primary;

    /**
     * Both lists are stored as passed, not copied, so equals and hashCode reflect any later change
     * made to them.
     */
    public LoadedStatistics(List<PrimaryItem> list, List<StatisticsDetailItem> list2) {
        this.primary = list;
        this.items = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedStatistics)) {
            return false;
        }
        LoadedStatistics loadedStatistics = (LoadedStatistics) obj;
        if (Intrinsics.areEqual(this.primary, loadedStatistics.primary) && Intrinsics.areEqual(this.items, loadedStatistics.items)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // List hashes depend on element order, so the same items in another order give a different
        // hash, and equals fails as well.
        return this.items.hashCode() + (this.primary.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LoadedStatistics(primary=");
        sb2.append(this.primary);
        sb2.append(", items=");
        return Builders.appendClosing(sb2, this.items, ')');
    }
}
