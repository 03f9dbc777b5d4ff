/*
 * Value pairing a possibly null list of PrimaryItem with a required list of SecondaryItem;
 * equality compares both lists element by element through their equals.
 */
package app.geo.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsData {
    public final List<PrimaryItem> primary;
    public final List<SecondaryItem> secondary;

    public StatisticsData(List<PrimaryItem> primary, List<SecondaryItem> secondary) {
        // Only secondary is null-checked, so callers may pass null for primary but not for
        // secondary; equals uses the null-safe areEqual for both.
        Intrinsics.checkNotNullParameter(secondary, "secondary");
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatisticsData)) {
            return false;
        }
        StatisticsData that = (StatisticsData) other;
        if (!Intrinsics.areEqual(this.primary, that.primary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondary, that.secondary)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null primary list hashes to 0, since the constructor accepts a null primary list.
        int result = primary == null ? 0 : primary.hashCode();
        // secondary is dereferenced directly, which the constructor's check makes possible.
        result = 31 * result + (secondary.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StatisticsData(primary=" + this.primary + ", secondary=" + this.secondary + ")";
    }
}
