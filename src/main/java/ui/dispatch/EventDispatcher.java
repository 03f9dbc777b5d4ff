/*
 * One-argument callback that forwards a picked value to a TodayWidgetListener, choosing the
 * listener method by the kind fixed at construction, and returns Unit.
 */
package ui.dispatch;

import app.gallazo.widget.TodayWidgetListener;
import app.today.widget.PipelineGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventDispatcher extends Lambda implements Function1 {
    // Selects which listener callback receives the value: 0 for pipeline groups, otherwise report periods.
    public final int kind;
    public final TodayWidgetListener listener;

    public EventDispatcher(TodayWidgetListener listener, int kind) {
        super(1);
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                PipelineGroup pipelineGroup = (PipelineGroup) p0;
                // The cast comes first, so a value of the wrong type throws ClassCastException and
                // a null throws at the check, before the listener is reached.
                Intrinsics.checkNotNullParameter(pipelineGroup, "it");
                this.listener.onPipelineSelected(pipelineGroup);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, for example 1 or 5, so the values it receives
            // must be ReportPeriod.
            default:
                ReportPeriod reportPeriod = (ReportPeriod) p0;
                Intrinsics.checkNotNullParameter(reportPeriod, "it");
                this.listener.onPeriodSelected(reportPeriod);
                return Unit.INSTANCE;
        }
    }
}
