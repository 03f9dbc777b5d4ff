/*
 * Listener of the range-or-exact dropdown: it wraps the chosen DaysValueType in a
 * DaysValueTypeSelected event and emits it through the presenter.
 */
package filtering.models;

import communication.DaysValueType;
import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnValueTypeSelected extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnValueTypeSelected(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object daysValueType) {
        DaysValueType daysValueType2 = (DaysValueType) daysValueType;
        // A null selection throws here, so only real types are emitted.
        Intrinsics.checkNotNullParameter(daysValueType2, "it");
        LastCommunicationEvent.DaysValueTypeSelected event = new LastCommunicationEvent.DaysValueTypeSelected(daysValueType2);
        FilterPresenter.emit(
                presenter, event);
        return Unit.INSTANCE;
    }
}
