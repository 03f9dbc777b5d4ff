package app.edit.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts the autocomplete field's value changes to the stored handler and always returns Unit.
 */
public final class ValueChangeForwarder extends Lambda implements Function1 {
    public final Function1 handler;

    public ValueChangeForwarder(Function1 handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a ValueChange throws ClassCastException here.
        this.handler.invoke((AutocompleteFieldModel.ValueChange) obj);
        return Unit.INSTANCE;
    }
}
