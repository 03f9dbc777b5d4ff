/*
 * Spinner listener for the attribute dropdown: it wraps the chosen attribute in an
 * AttributeSelection event and pushes it through FilterPresenter.emit, so it reaches subscribers
 * of the presenter's actions stream.
 */
package filtering.models;

import communication.LastCommunicationAttribute;
import app.communication2.LastCommunicationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnCommunicationSelected extends Lambda implements Function1 {
    public final FilterPresenter presenter;

    public OnCommunicationSelected(FilterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object lastCommunicationAttribute) {
        LastCommunicationAttribute lastCommunicationAttribute2 = (LastCommunicationAttribute) lastCommunicationAttribute;
        // A null choice throws before any event is emitted.
        Intrinsics.checkNotNullParameter(lastCommunicationAttribute2, "it");
        LastCommunicationEvent.AttributeSelection event = new LastCommunicationEvent.AttributeSelection(lastCommunicationAttribute2);
        FilterPresenter.emit(
                presenter, event);
        // The Kotlin Function1 contract requires Unit as the return value.
        return Unit.INSTANCE;
    }
}
