/*
 * Negates a non-null Boolean, so true gives false and false gives true; callers share the single
 * INSTANCE rather than building their own.
 */
package com.selratia.base.ui.details;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class InvertBooleanFunction extends Lambda implements Function1 {
    public static final InvertBooleanFunction INSTANCE = new InvertBooleanFunction(1);

    public InvertBooleanFunction(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object o) {
        Boolean syncInProgress = (Boolean) o;
        Intrinsics.checkNotNullParameter(syncInProgress, "syncInProgress");
        return Boolean.valueOf(!syncInProgress.booleanValue());
    }
}
