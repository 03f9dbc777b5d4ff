package com.selratia.base.util;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the present-wrapping function as an RxJava function by passing each call through.
 */
public final class FunctionAdapter implements Function {
    public final ToPresentFunction function;

    public FunctionAdapter(ToPresentFunction toPresentFunction) {
        Intrinsics.checkNotNullParameter(toPresentFunction, "function");
        this.function = toPresentFunction;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
