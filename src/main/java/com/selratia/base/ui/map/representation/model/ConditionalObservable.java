/*
 * For each boolean it receives, picks the observable to switch to: a single-item observable of the
 * stored value when true, or the one the fallback supplier creates when false.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalObservable extends Lambda implements Function1 {
    public final Object value;
    public final Function0 fallback;

    public ConditionalObservable(Object value, Function0 fallback) {
        super(1);
        this.value = value;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean hasMatch = (Boolean)p1;
        // A null flag fails here instead of being treated as false.
        Intrinsics.checkNotNull(hasMatch);
        return hasMatch.booleanValue() ? rx.internal.util.ScalarSynchronousObservable.create(this.value) : (rx.Observable)this.fallback.invoke();
    }
}
