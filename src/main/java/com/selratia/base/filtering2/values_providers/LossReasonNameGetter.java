/*
 * Kotlin function object that returns a LossReason's name, passed as the label getter when
 * selection labels are built; a non-LossReason argument throws ClassCastException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LossReasonNameGetter extends Lambda implements Function1 {
    public static final LossReasonNameGetter INSTANCE = new LossReasonNameGetter(1);

    public LossReasonNameGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object it) {
        return ((LossReasonValuesProvider.LossReason) it).getName();
    }
}
