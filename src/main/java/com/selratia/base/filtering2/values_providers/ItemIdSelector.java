/*
 * Kotlin function object that takes an IdText and returns its name; any other argument type fails
 * with ClassCastException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ItemIdSelector extends Lambda implements Function1 {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector(1);

    public ItemIdSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object it) {
        return ((SourceValuesProvider.IdText) it).getName();
    }
}
