package com.selratia.base.ui.details.fragments;

import kotlin.jvm.functions.Function2;
import rx.functions.Func2;

/**
 * Hands a Kotlin two-argument function to rx; its callers build kind 29 only, which pairs the note
 * details' note list with the note's tags.
 */
public final class DetailsDispatchingFunction implements Func2 {
    public final int kind;
    public final Object target;

    public DetailsDispatchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call(Object first, Object second) {
        return ((Function2) this.target).invoke(first, second);
    }
}
