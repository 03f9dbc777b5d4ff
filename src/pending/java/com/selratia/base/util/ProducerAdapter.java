package com.selratia.base.util;

import com.google.common.base.Function;

/**
 * Wraps a Guava Function as a one-argument producer.
 */
public final class ProducerAdapter<TItem, TSection> extends fv.l_2 implements ev.l_2 {

    public final Function<TItem, TSection> function;

    public ProducerAdapter(final Function<TItem, TSection> function) {
        super(1);
        this.function = function;
    }

    @Override
    public final Object invoke(final Object obj) {
        Object section = this.function.apply((TItem) obj);
        // The produced section must not be null.
        fv.k_2.c(section);
        return section;
    }
}
