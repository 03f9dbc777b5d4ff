/*
 * Adapts a text callback to a one-argument function: each String it receives goes to the wrapped
 * CurrencyActionFunction, and the call returns Unit, ignoring the callback's result.
 */
package app.edit.epoxy;

import app.currency2.CurrencyActionFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextChangeForwarder extends Lambda implements Function1 {
    public final CurrencyActionFunction callback;

    public TextChangeForwarder(CurrencyActionFunction callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        this.callback.invoke((String) obj);
        return Unit.INSTANCE;
    }
}
