/*
 * Combines the active-deals summary with per-TimePeriod stats for one pipeline group. Equality and
 * hash cover both, and Map.equals compares entries only, so map type and order do not matter.
 */
package app.pipeline;

import app.content.sources.TimePeriod;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PipelineGroupSummary {
    public final ActiveDealsSummary activeDealsSummary;
    public final Map<TimePeriod, PipelineGroupPeriodStats> periodsStats;

    public PipelineGroupSummary(ActiveDealsSummary activeDealsSummary, Map<TimePeriod, PipelineGroupPeriodStats> map) {
        Intrinsics.checkNotNullParameter(activeDealsSummary, "activeDealsSummary");
        Intrinsics.checkNotNullParameter(map, "periodsStats");
        this.activeDealsSummary = activeDealsSummary;
        // The map is stored as given, so later changes by the caller alter this object's equality
        // and hash.
        this.periodsStats = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineGroupSummary)) {
            return false;
        }
        PipelineGroupSummary pipelineGroupSummary = (PipelineGroupSummary) obj;
        return Intrinsics.areEqual(this.activeDealsSummary, pipelineGroupSummary.activeDealsSummary) && Intrinsics.areEqual(this.periodsStats, pipelineGroupSummary.periodsStats);
    }

    @Override
    public final int hashCode() {
        // Map.hashCode sums the entry hashes, so entry order never changes the result. An
        // active-deals hash of 2 and a map hash of 5 give 67.
        return (this.activeDealsSummary.hashCode() * 31) + this.periodsStats.hashCode();
    }

    @Override
    public final String toString() {
        return "PipelineGroupSummary(activeDealsSummary=" + this.activeDealsSummary + ", periodsStats=" + this.periodsStats + ')';
    }
}
