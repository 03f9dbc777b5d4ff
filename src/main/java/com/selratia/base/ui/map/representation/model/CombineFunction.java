/*
 * Wraps one Kotlin lambda so it can serve as an RxJava 1 one-argument or two-argument function,
 * casting it to the matching Kotlin function type when called.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CombineFunction implements rx.functions.Func1, rx.functions.Func2 {
    public final int caseId;
    public final Lambda function;

    public CombineFunction(Lambda function, int caseId) {
        this.function = function;
        this.caseId = caseId;
    }

    /**
     * Throws ClassCastException if the lambda is not a Function1; the two-argument call needs a
     * Function2 in the same way.
     */
    @Override
    public Object call(Object obj) {
        return ((Function1) this.function).invoke(obj);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return ((Function2) this.function).invoke(obj, obj2);
    }
}
