package com.selratia.base.ui.visits.geo.view;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Runs a no-argument action when the click value arrives, ignoring that value.
 */
public final class ActionWrapper extends l_2 implements ev.l_2 {
    public final ev.a_2 action;

    public ActionWrapper(ev.a_2 function) {
        super(1);
        this.action = function;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 it = (n_2) obj;
        this.action.invoke();
        return n_2.a;
    }
}
