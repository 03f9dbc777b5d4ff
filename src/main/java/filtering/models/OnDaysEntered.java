/*
 * Takes the parsed day count from the exact-days text field and emits it as an ExactDaysChanged
 * event.
 */
package filtering.models;

import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnDaysEntered extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnDaysEntered(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object v) {
        // There is no null check: empty or unparsable text arrives as null and is emitted
        // unchanged.
        Long days = (Long) v;
        LastCommunicationEvent.ExactDaysChanged event = new LastCommunicationEvent.ExactDaysChanged(days);
        FilterPresenter.emit(
                presenter, event);
        return Unit.INSTANCE;
    }
}
