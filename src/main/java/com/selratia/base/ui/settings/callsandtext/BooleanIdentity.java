package com.selratia.base.ui.settings.callsandtext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A function of arity 1 that returns its Boolean argument unchanged. The Intrinsics.f check rejects a
 * null input.
 */
public final class BooleanIdentity extends Lambda implements Function1 {
    public static final BooleanIdentity INSTANCE = new BooleanIdentity(1);

    public BooleanIdentity(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Boolean value = (Boolean) o;
        Intrinsics.checkNotNullParameter(value, "it");
        return value;
    }
}
