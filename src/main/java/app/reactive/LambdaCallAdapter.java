package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Exposes an Function1 as a rx.functions.Func1; the result is passed through unchanged.
 */
public final class LambdaCallAdapter implements rx.functions.Func1 {
    public final Lambda function;

    public LambdaCallAdapter(Function1 function1) {
        this.function = (Lambda) function1;
    }

    @Override
    public final Object call(Object obj) {
        return ((Function1) function).invoke(obj);
    }
}
