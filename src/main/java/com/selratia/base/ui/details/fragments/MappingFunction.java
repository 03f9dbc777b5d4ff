/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply passes its input to the
 * wrapped function and returns that function's result.
 */
package com.selratia.base.ui.details.fragments;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements io.reactivex.functions.Function {

    public final int kind;
    public final Function1 function;

    public MappingFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        return function.invoke(input);
    }
}
