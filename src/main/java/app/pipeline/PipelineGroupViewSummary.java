/*
 * View form of a pipeline group summary: the String-valued ActiveDealsViewSummary plus a
 * LinkedHashMap from TimePeriod to RevenueReportData, compared and hashed field by field.
 */
package app.pipeline;

import java.util.LinkedHashMap;

import app.content.sources.TimePeriod;
import revenue.RevenueReportData;

public final class PipelineGroupViewSummary {
    public final ActiveDealsViewSummary activeDealsSummary;
    public final LinkedHashMap<TimePeriod, RevenueReportData> periodsStats;

    /**
     * The raw LinkedHashMap is stored into the typed field as is. Neither argument is
     * null-checked, so null arguments surface as NullPointerException in equals or hashCode.
     */
    public PipelineGroupViewSummary(ActiveDealsViewSummary activeDealsViewSummary, LinkedHashMap linkedHashMap) {
        this.activeDealsSummary = activeDealsViewSummary;
        this.periodsStats = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipelineGroupViewSummary)) {
            return false;
        }
        PipelineGroupViewSummary pipelineGroupViewSummary = (PipelineGroupViewSummary) obj;
        // LinkedHashMap.equals ignores insertion order, so two summaries holding the same entries
        // in a different order compare equal.
        return this.activeDealsSummary.equals(pipelineGroupViewSummary.activeDealsSummary) && this.periodsStats.equals(pipelineGroupViewSummary.periodsStats);
    }

    @Override
    public final int hashCode() {
        return (this.activeDealsSummary.hashCode() * 31) + this.periodsStats.hashCode();
    }

    @Override
    public final String toString() {
        return "PipelineGroupViewSummary(activeDealsSummary=" + this.activeDealsSummary + ", periodsStats=" + this.periodsStats + ')';
    }
}
