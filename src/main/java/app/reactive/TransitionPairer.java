package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds a Transition with the first argument as previous and the second as current.
 */
public final class TransitionPairer extends Lambda implements Function2 {
    public static final TransitionPairer INSTANCE = new TransitionPairer(2);

    public TransitionPairer(int arity) {
        super(arity);
    }

    @Override 
    public final Object invoke(Object previous, Object current) {
        return new Transition<>(previous, current);
    }
}
