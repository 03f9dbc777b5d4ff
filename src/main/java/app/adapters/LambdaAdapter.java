package app.adapters;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Hands an rx 1 callback on to a Kotlin function: kinds 26, 27 and 29 map a value through it (29
 * also passes each value to it, as {@code ::callAction}), kind 28 combines two values through it.
 */
public final class LambdaAdapter implements rx.functions.Func1, rx.functions.Func2 {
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

    @Override
    public final Object call(Object first, Object second) {
        return ((Function2) this.target).invoke(first, second);
    }

    public final void callAction(Object value) {
        ((Function1) this.target).invoke(value);
    }
}
