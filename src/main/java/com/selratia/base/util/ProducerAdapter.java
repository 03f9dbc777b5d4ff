/*
 * Adapts a Guava Function into a one-argument Kotlin function. A null result from the wrapped
 * function throws NullPointerException rather than being returned, so callers always receive a
 * non-null section.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.google.common.base.Function;

public final class ProducerAdapter<TItem, TSection> extends Lambda implements Function1 {

    public final Function<TItem, TSection> function;

    public ProducerAdapter(final Function<TItem, TSection> function) {
        super(1);
        this.function = function;
    }

    @Override
    public final Object invoke(final Object obj) {
        Object section = this.function.apply((TItem) obj);
        Intrinsics.checkNotNull(section);
        return section;
    }
}
