package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Used when a signal triggers a step: the signal itself is discarded and the current data state is
 * passed on.
 */
public final class LatestSelector extends Lambda implements Function2 {
    public static final LatestSelector INSTANCE = new LatestSelector(2);

    public LatestSelector(int arity) {
        super(arity);
    }

    // The first value is only type-checked; the latest data state is returned.
    @Override
    public final Object invoke(Object p0, Object p1) {
        EditAction.Load signal = (EditAction.Load) p0;
        return (DataState) p1;
    }
}
