/*
 * Turns a one-argument Unit event into a call to the no-argument outcome click callback, ignoring
 * the event value.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OutcomeClickAdapter extends Lambda implements Function1 {
    public final Function0 callback;

    public OutcomeClickAdapter(Function0 onOutcomeClick) {
        super(1);
        this.callback = onOutcomeClick;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Unit fails this cast before the callback runs.
        Unit it = (Unit) obj;
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
