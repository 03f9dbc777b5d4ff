/*
 * Adapts the widget's callbacks to events on the shared subject. Each pipeline choice becomes a
 * PipelineSelectedEvent and each period choice a PeriodSelectedEvent, emitted in the order the
 * callbacks arrive, so subscribers see selections as they happen.
 */
package app.today2;

import app.today.widget.PipelineGroup;
import app.gallazo.GallaZoEvent;
import app.gallazo.widget.TodayWidgetListener;
import rx.subjects.PublishSubject;
import ui.dispatch.ReportPeriod;

public final class GallaZoActionListener implements TodayWidgetListener {

    public final PublishSubject<GallaZoEvent> actions;

    public GallaZoActionListener(PublishSubject<GallaZoEvent> actions) {
        this.actions = actions;
    }

    @Override
    public final void onPipelineSelected(PipelineGroup pipeline) {
        actions.onNext(new GallaZoEvent.PipelineSelectedEvent(pipeline));
    }

    @Override
    public final void onPeriodSelected(ReportPeriod todayWidgetPeriod) {
        actions.onNext(new GallaZoEvent.PeriodSelectedEvent(todayWidgetPeriod));
    }

}
