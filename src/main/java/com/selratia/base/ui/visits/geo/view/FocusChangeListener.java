/*
 * Passes a Boolean focus flag through to the wrapped callback and returns Unit, so it can stand
 * wherever a Unit-returning function is expected.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FocusChangeListener extends Lambda implements Function1 {

    public final Function1 callback;


    public FocusChangeListener(Function1 function) {
        super(1);
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        // A null flag throws a NullPointerException here and never reaches the callback.
        Intrinsics.checkNotNull(it);
        this.callback.invoke(it);
        return Unit.INSTANCE;
    }
}
