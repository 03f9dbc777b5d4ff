package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * Hands the deal field values' Kotlin functions to rx: kinds 9 and 10 combine three values through
 * a Function3, kinds 11 to 13 map one value through a Function1.
 */
public final class RxFunctionWrapper implements Func1, Func3 {
    public final Object delegate;
    public final int kind;

    public RxFunctionWrapper(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Object call(Object value) {
        return ((Function1) this.delegate).invoke(value);
    }

    @Override
    public Object call(Object first, Object second, Object third) {
        return ((Function3) this.delegate).invoke(first, second, third);
    }
}
