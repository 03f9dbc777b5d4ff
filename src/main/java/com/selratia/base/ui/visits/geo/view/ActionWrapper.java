/*
 * Adapts a no-argument action to a one-argument function: the Unit argument is ignored, the action
 * runs once per call, and Unit is returned.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ActionWrapper extends Lambda implements Function1 {
    public final Function0 action;

    public ActionWrapper(Function0 function) {
        super(1);
        this.action = function;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Unit fails this cast before the action runs.
        Unit it = (Unit) obj;
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
