/*
 * Value describing a statistics card's state: a loading flag, a flag for showing the
 * visit-outcomes breakdown header, and optional LoadedStatistics data; two cards are equal when
 * all three match.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsCard {
    public final boolean isLoading;
    public final boolean showVisitOutcomesBreakdownHeader;
    public final LoadedStatistics data;

    /**
     * data is not null-checked, so a card may hold null data, and both equals and hashCode allow
     * for that.
     */
    public StatisticsCard(boolean isLoading, boolean showVisitOutcomesBreakdownHeader, LoadedStatistics data) {
        this.isLoading = isLoading;
        this.showVisitOutcomesBreakdownHeader = showVisitOutcomesBreakdownHeader;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatisticsCard)) {
            return false;
        }
        StatisticsCard that = (StatisticsCard) other;
        if (this.isLoading != that.isLoading) {
            return false;
        }
        if (this.showVisitOutcomesBreakdownHeader != that.showVisitOutcomesBreakdownHeader) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(isLoading);
        result = 31 * result + (Boolean.hashCode(showVisitOutcomesBreakdownHeader));
        // Null data contributes 0, so a card without data still hashes. Boolean.hashCode gives
        // 1231 for true and 1237 for false.
        result = 31 * result + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StatisticsCard(isLoading=" + this.isLoading + ", showVisitOutcomesBreakdownHeader=" + this.showVisitOutcomesBreakdownHeader + ", data=" + this.data + ")";
    }
}
