/*
 * Wraps a Kotlin one-argument function as an RxJava Function so Flowable.map can call it; apply
 * hands each item straight to invoke.
 */
package com.selratia.base.files.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.functions.Function;

public final class ApplyFunctionAdapter implements Function {
    public final Lambda function;

    public ApplyFunctionAdapter(Function1 function1) {
        this.function = (Lambda) function1;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function1) this.function).invoke(obj);
    }
}
