package com.selratia.base.ui.things.velrafen.model;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func2;

// Adapts the two-argument fields lambda to the combiner interface; kind 7 is the required deal
// fields mapper, whose result is the list of deal fields.
public final class FieldsFunctionAdapter implements Func2 {

    public final int kind;
    public final Function2 function;

    public FieldsFunctionAdapter(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object call(Object v1, Object v2) {
        Function2 lambda = function;
        Intrinsics.checkNotNullParameter(lambda, "$tmp0");
        return (List) lambda.invoke(v1, v2);
    }
}
