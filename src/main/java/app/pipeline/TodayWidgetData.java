/*
 * Holds what the today widget needs: a PipelineGroupSummary, the selected ReportPeriod and the
 * pipeline groups with their selection. The constructor rejects null for all three, and equals,
 * hashCode and toString cover them in the order summary, period, pipelines.
 */
package app.pipeline;

import app.today.widget.PipelineGroupsWithSelected;

import kotlin.jvm.internal.Intrinsics;

import ui.dispatch.ReportPeriod;

public final class TodayWidgetData {
    public final PipelineGroupSummary pipelineGroupSummary;
    public final PipelineGroupsWithSelected pipelines;
    public final ReportPeriod selectedPeriod;

    public TodayWidgetData(PipelineGroupSummary pipelineGroupSummary, ReportPeriod reportPeriod, PipelineGroupsWithSelected pipelineGroupsWithSelected) {
        Intrinsics.checkNotNullParameter(pipelineGroupSummary, "pipelineGroupSummary");
        Intrinsics.checkNotNullParameter(reportPeriod, "selectedPeriod");
        Intrinsics.checkNotNullParameter(pipelineGroupsWithSelected, "pipelines");
        this.pipelineGroupSummary = pipelineGroupSummary;
        this.selectedPeriod = reportPeriod;
        this.pipelines = pipelineGroupsWithSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayWidgetData)) {
            return false;
        }
        TodayWidgetData todayWidgetData = (TodayWidgetData) obj;
        // selectedPeriod is compared with ==, so two distinct ReportPeriod objects never count as
        // equal, even if their equals would say so.
        return Intrinsics.areEqual(this.pipelineGroupSummary, todayWidgetData.pipelineGroupSummary) && this.selectedPeriod == todayWidgetData.selectedPeriod && Intrinsics.areEqual(this.pipelines, todayWidgetData.pipelines);
    }

    @Override
    public final int hashCode() {
        // Combines as (summary*31 + period)*31 + pipelines. With hashes 1, 2 and 3 that gives
        // (31+2)*31+3 = 1026.
        return (((this.pipelineGroupSummary.hashCode() * 31) + this.selectedPeriod.hashCode()) * 31) + this.pipelines.hashCode();
    }

    @Override
    public final String toString() {
        return "TodayWidgetData(pipelineGroupSummary=" + this.pipelineGroupSummary + ", selectedPeriod=" + this.selectedPeriod + ", pipelines=" + this.pipelines + ')';
    }
}
