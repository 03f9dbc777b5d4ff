package com.selratia.base.util;

import functional.MappingFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the present-wrapping function as a MappingFunction by passing each call through.
 */
public final class FunctionAdapter implements MappingFunction {
    public final ToPresentFunction function;

    public FunctionAdapter(ToPresentFunction toPresentFunction) {
        Intrinsics.checkNotNullParameter(toPresentFunction, "function");
        this.function = toPresentFunction;
    }

    @Override // functional.MappingFunction
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
