package app.map;

import kotlin.NoWhenBranchMatchedException;

/**
 * Passes visibility events through while enabled and emits a single Hidden action when disabled.
 */
public final class ToggleSubjectSelector extends fv.l_2 implements ev.l_2 {
    public final bx.m_2<StatisticsCardAction.VisibilityEvent> visibilityEvents;

    public ToggleSubjectSelector(bx.m_2<StatisticsCardAction.VisibilityEvent> observable) {
        super(1);
        this.visibilityEvents = observable;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        if (fv.k_2.a(bool, Boolean.TRUE)) {
            return this.visibilityEvents;
        }
        if (fv.k_2.a(bool, Boolean.FALSE)) {
            // Single-value stream, so the card is hidden once rather than reacting to later
            // events.
            return new rx.internal.util.f_2<>(StatisticsCardAction.Hidden.INSTANCE);
        }
        // A null flag throws here.
        throw new NoWhenBranchMatchedException();
    }
}
