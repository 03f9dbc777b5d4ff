/*
 * Header action callback: beyond checking that the button mode is non-null it ignores the mode,
 * and it emits ResetEvent through its presenter.
 */
package filtering.models;

import filtering.ui.ActionButtonMode;

import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnClearFilter extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnClearFilter(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object actionButtonMode) {
        // The cast fails on an argument that is not an ActionButtonMode, and the check throws on
        // null.
        Intrinsics.checkNotNullParameter((ActionButtonMode) actionButtonMode, "it");
        FilterPresenter.emit(presenter, LastCommunicationEvent.ResetEvent.INSTANCE);
        // A Kotlin Function1 must return Unit here.
        return Unit.INSTANCE;
    }
}
