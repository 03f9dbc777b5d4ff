package com.selratia.base.ui.visits.geo.view;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Forwards text changes to the callback as a String.
 */
public final class NoteTextChangeListener extends l_2 implements ev.l_2 {

    public final ev.l_2 callback;

    public NoteTextChangeListener(ev.l_2 function) {
        super(1);
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        CharSequence it = (CharSequence) obj;
        // A null text value would throw here.
        this.callback.invoke(it.toString());
        return n_2.a;
    }
}
