/*
 * Kotlin one-argument function that rejects null and wraps any other value in a new
 * Optional.Present; FunctionAdapter passes RxJava calls through to it.
 */
package com.selratia.base.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToPresentFunction extends Lambda implements Function1 {
    public static final ToPresentFunction INSTANCE = new ToPresentFunction(1);

    public ToPresentFunction(int i) {
        super(i);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return new Optional.Present(obj);
    }
}
