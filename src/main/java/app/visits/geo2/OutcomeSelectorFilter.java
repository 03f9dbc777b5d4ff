package app.visits.geo2;

import rx.functions.Func1;
import ui.callbacks.MilaTroData;

/**
 * Picks the outcome selector clicks out of the visit screen's view events: kind 0 tells whether
 * an event is one, kind 1 casts it.
 */
public final class OutcomeSelectorFilter implements Func1 {
    public static final Func1 SELECTOR_CHECK = new OutcomeSelectorFilter(0);
    public static final Func1 SELECTOR_CAST = new OutcomeSelectorFilter(1);

    public final int kind;

    public OutcomeSelectorFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call(Object event) {
        if (kind == 0) {
            return event instanceof MilaTroData.ViewEvent.OutcomeSelectorClicked;
        }
        return (MilaTroData.ViewEvent.OutcomeSelectorClicked) event;
    }
}
