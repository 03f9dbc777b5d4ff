/*
 * Picks the statistics-card event stream from a visibility flag. TRUE forwards the stored
 * VisibilityEvent observable, and FALSE gives a single Hidden action, so card events are dropped
 * while the card is hidden.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

public final class ToggleSubjectSelector extends Lambda implements Function1 {
    public final rx.Observable<StatisticsCardAction.VisibilityEvent> visibilityEvents;

    public ToggleSubjectSelector(rx.Observable<StatisticsCardAction.VisibilityEvent> observable) {
        super(1);
        this.visibilityEvents = observable;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean visible = (Boolean) obj;
        if (Intrinsics.areEqual(visible, Boolean.TRUE)) {
            return this.visibilityEvents;
        }
        if (Intrinsics.areEqual(visible, Boolean.FALSE)) {
            // A one-item synchronous observable that emits Hidden.
            return rx.internal.util.ScalarSynchronousObservable.create(StatisticsCardAction.Hidden.INSTANCE);
        }
        // A null flag matches neither branch and throws NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }
}
