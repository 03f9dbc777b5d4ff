package com.selratia.base.ui.visits.geo.view;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Runs the outcome click callback, ignoring the value passed in.
 */
public final class OutcomeClickAdapter extends l_2 implements ev.l_2 {
    public final ev.a_2 callback;

    public OutcomeClickAdapter(ev.a_2 onOutcomeClick) {
        super(1);
        this.callback = onOutcomeClick;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 it = (n_2) obj;
        this.callback.invoke();
        return n_2.a;
    }
}
