package com.selratia.base.engage;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin mapping lambda to RxJava's map and switchMap. The id names the call site that
 * built it; every id applies the wrapped lambda to the value.
 */
public final class EngageFunction implements Function {
    public final int id;
    public final Function1 function;

    public EngageFunction(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
