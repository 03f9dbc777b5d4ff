package com.selratia.base.filtering2.values_providers;

/**
 * Label function that returns the name of a loss reason.
 */
public final class LossReasonNameGetter extends fv.l_2 implements ev.l_2 {
    public static final LossReasonNameGetter INSTANCE = new LossReasonNameGetter(1);

    public LossReasonNameGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object it) {
        return ((LossReasonValuesProvider.LossReason) it).getName();
    }
}
