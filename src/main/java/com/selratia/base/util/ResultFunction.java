package com.selratia.base.util;

import com.google.common.base.Function;

/**
 * Hands a whole query result, the cursor itself or the value an earlier step made of it, to one
 * function. With an identity function the loader delivers the open cursor.
 */
public final class ResultFunction<F, T> implements Function<F, T> {
    public final Function<? super F, ? extends T> function;

    public ResultFunction(Function<? super F, ? extends T> function) {
        this.function = function;
    }

    @Override
    public T apply(F result) {
        return function.apply(result);
    }
}
