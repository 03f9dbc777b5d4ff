/*
 * Wraps a single string into a one-element list, so "7" becomes ["7"], and a non-string input
 * throws ClassCastException.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdParser extends Lambda implements Function1 {
    public static final IdParser INSTANCE = new IdParser(1);

    @Override
    public final Object invoke(Object o) {
        return CollectionsKt.listOf((String) o);
    }

    public IdParser(int arity) {
        super(arity);
    }
}
