package app.gallazo.widget;

import app.today.widget.PipelineGroup;
import ui.dispatch.ReportPeriod;

/**
 * Receives the selections made on the today widget: a pipeline from its spinner and a report
 * period from its toggle.
 */
public interface TodayWidgetListener {

    void onPipelineSelected(PipelineGroup pipeline);

    void onPeriodSelected(ReportPeriod period);
}
