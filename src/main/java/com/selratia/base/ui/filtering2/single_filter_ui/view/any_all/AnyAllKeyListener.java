/*
 * Adapts a MatchMode callback to a one-argument Kotlin function: invoke casts its argument to
 * MatchMode, passes it to the wrapped callback and returns Unit.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.any_all;

import app.filter3.MatchMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AnyAllKeyListener extends Lambda implements Function1 {

    public final Function1<? super MatchMode, Unit> callback;
    public AnyAllKeyListener(Function1<? super MatchMode, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a MatchMode fails here with ClassCastException before the
        // callback runs.
        MatchMode key = (MatchMode) o;
        callback.invoke(key);
        return Unit.INSTANCE;
    }
}
