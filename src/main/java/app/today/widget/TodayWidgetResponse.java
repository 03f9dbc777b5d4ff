/*
 * Gson-mapped today-widget API response: the per-pipeline summaries under items and the metadata
 * under meta, whose currency TodayWidgetSummaries applies to every pipeline.
 */
package app.today.widget;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TodayWidgetResponse {
    @SerializedName("items")
    private List<PipelineSummary> pipelinesSummaries = null;
    @SerializedName("meta")
    private PipelinesSummaryMetadata metadata;

    /**
     * Returns the same list as getPipelinesSummaries, not a copy.
     */
    public final List<PipelineSummary> getPipelineItems(){
        return pipelinesSummaries;
    }

    public final List<PipelineSummary> getPipelinesSummaries() {
        return pipelinesSummaries;
    }

    public final PipelinesSummaryMetadata getMetadata() {
        return metadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayWidgetResponse)) {
            return false;
        }
        TodayWidgetResponse todayWidgetResponse = (TodayWidgetResponse) obj;
        // The list is compared element by element through its own equals, then the metadata
        // null-aware.
        if (!Intrinsics.areEqual(this.pipelinesSummaries, todayWidgetResponse.pipelinesSummaries))
            return false;
        return Intrinsics.areEqual(this.metadata, todayWidgetResponse.metadata);
    }

    @Override
    public final int hashCode() {
        // A field that the JSON lacks ("items" or "meta") hashes as 0.
        return (this.metadata == null ? 0 : this.metadata.hashCode()) + ((this.pipelinesSummaries == null ? 0 : this.pipelinesSummaries.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // Prints the list through its own toString, which lists every summary.
        return "TodayWidgetResponse(pipelinesSummaries=" + this.pipelinesSummaries + ", metadata=" + this.metadata + ")";
    }
}
