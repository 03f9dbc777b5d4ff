package app.adapters;

import kotlin.jvm.functions.Function1;

/**
 * Hands an rx 1 callback on to a Kotlin function: kind 26 maps a value through it, kind 29 passes
 * each value to it (as {@code ::callAction}).
 */
public final class LambdaAdapter implements rx.functions.Func1 {
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object value) {
        return ((Function1) this.target).invoke(value);
    }

    public final void callAction(Object value) {
        ((Function1) this.target).invoke(value);
    }
}
