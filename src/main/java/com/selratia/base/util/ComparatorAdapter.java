/*
 * Adapts a Java Comparator into a two-argument Kotlin function that returns a Boolean, true when
 * the comparator reports 0 for the pair.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import java.util.Comparator;

public final class ComparatorAdapter<TSection> extends Lambda implements Function2 {

    public final Comparator<TSection> comparator;

    public ComparatorAdapter(final Comparator<TSection> comparator) {
        super(2);
        this.comparator = comparator;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        return Boolean.valueOf(this.comparator.compare((TSection) obj, (TSection) obj2) == 0);
    }
}
