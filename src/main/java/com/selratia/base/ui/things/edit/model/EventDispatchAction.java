/*
 * Callback that receives a ready edit view state, ends the attached trace, and passes the state to
 * the presenter held by the given EditPresenter.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zalvozo.TraceHandle;

public final class EventDispatchAction extends Lambda<Unit> implements Function1<EditViewState.Ready, Unit> {
    public final TraceHandle analytics;
    public final EditPresenter<Object, Object> sink;

    public EventDispatchAction(TraceHandle analytics, EditPresenter<Object, Object> sink) {
        super(1);
        this.analytics = analytics;
        this.sink = sink;
    }

    @Override
    public final Unit invoke(EditViewState.Ready rendered) {
        // The trace is stopped before rendering, so the measured span ends when the state arrives
        // and leaves out the render call.
        this.analytics.stop();
        EditPresenter<Object, Object> editPresenter = this.sink;
        // A null state throws here, after the trace has stopped but before anything reaches the
        // presenter.
        Intrinsics.checkNotNull(rendered);
        editPresenter.presenter.render(rendered);
        return Unit.INSTANCE;
    }
}
