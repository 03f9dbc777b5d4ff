package com.selratia.base.ui.visits.geo.view;

import app.collectionutil.k_2;
import app.collectionutil.l_2;

import ru.n_2;

/**
 * Forwards focus changes to the callback.
 */
public final class FocusChangeListener extends l_2 implements ev.l_2 {

    public final ev.l_2 callback;


    public FocusChangeListener(ev.l_2 function) {
        super(1);
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        // The focus value must not be null.
        k_2.c(it);
        this.callback.invoke(it);
        return n_2.a;
    }
}
