package app.adapters;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function as an RxJava 2 mapper; every kind (5 and 6 for the call actions' voice switches,
 * 12 for the voice preference checks) applies the function to the value.
 */
public final class FunctionAdapter implements io.reactivex.functions.Function {

    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function1) this.target).invoke(obj);
    }
}
