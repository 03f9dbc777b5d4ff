/*
 * Display data for the today widget: the pipeline summary, the selected report period and its
 * title, and the pipeline groups with their selection, with equals, hashCode and toString over all
 * four fields.
 */
package app.gallazo;

import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

import app.pipeline.PipelineGroupViewSummary;

import app.today.widget.PipelineGroupsWithSelected;
import ui.dispatch.ReportPeriod;

public final class TodayWidgetViewData {
    public final PipelineGroupViewSummary pipelineGroupViewSummary;
    public final PipelineGroupsWithSelected pipelines;
    public final ReportPeriod selectedPeriod;
    public final String selectedPeriodTitle;

    /**
     * Only selectedPeriod and pipelines are checked for null; the summary and the title are stored
     * exactly as given.
     */
    public TodayWidgetViewData(PipelineGroupViewSummary pipelineGroupViewSummary, ReportPeriod selectedPeriod, String selectedPeriodTitle, PipelineGroupsWithSelected pipelines) {
        Intrinsics.checkNotNullParameter(selectedPeriod, "selectedPeriod");
        Intrinsics.checkNotNullParameter(pipelines, "pipelines");
        this.pipelineGroupViewSummary = pipelineGroupViewSummary;
        this.selectedPeriod = selectedPeriod;
        this.selectedPeriodTitle = selectedPeriodTitle;
        this.pipelines = pipelines;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayWidgetViewData)) {
            return false;
        }
        TodayWidgetViewData todayWidgetViewData = (TodayWidgetViewData) obj;
        // selectedPeriod is compared by reference; the other three fields go through the null-safe
        // areEqual.
        return Intrinsics.areEqual(this.pipelineGroupViewSummary, todayWidgetViewData.pipelineGroupViewSummary) && this.selectedPeriod == todayWidgetViewData.selectedPeriod && Intrinsics.areEqual(this.selectedPeriodTitle, todayWidgetViewData.selectedPeriodTitle) && Intrinsics.areEqual(this.pipelines, todayWidgetViewData.pipelines);
    }

    public final int hashCode() {
        // Folds the summary hash and the period hash with multiplier 31, passes the title and that
        // running value to Builders.hashObject, and adds the pipelines hash last.
        return this.pipelines.hashCode() + Builders.hashObject(this.selectedPeriodTitle, (this.selectedPeriod.hashCode() + (this.pipelineGroupViewSummary.hashCode() * 31)) * 31, 31);
    }

    public final String toString() {
        return "TodayWidgetViewData(pipelineGroupViewSummary=" + this.pipelineGroupViewSummary + ", selectedPeriod=" + this.selectedPeriod + ", selectedPeriodTitle=" + this.selectedPeriodTitle + ", pipelines=" + this.pipelines + ')';
    }
}
