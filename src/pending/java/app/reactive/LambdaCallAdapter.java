package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Exposes an Function1 as a gx.f_2; the result is passed through unchanged.
 */
public final class LambdaCallAdapter implements gx.f_2 {
    public final Lambda function;

    public LambdaCallAdapter(Function1 function1) {
        this.function = (Lambda) function1;
    }

    @Override
    public final Object call_2(Object obj) {
        return ((Function1) function).invoke(obj);
    }
}
