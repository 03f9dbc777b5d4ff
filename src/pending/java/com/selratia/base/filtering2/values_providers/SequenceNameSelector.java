package com.selratia.base.filtering2.values_providers;

/**
 * Picks the sequence name used as the display label.
 */
public final class SequenceNameSelector extends fv.l_2 implements ev.l_2 {

    public static final SequenceNameSelector INSTANCE = new SequenceNameSelector(1);

    public SequenceNameSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        SequenceValuesProvider.SequenceData invoke = (SequenceValuesProvider.SequenceData) obj;
        return invoke.getName();
    }
}
