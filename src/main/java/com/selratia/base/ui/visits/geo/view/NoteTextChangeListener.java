/*
 * Converts each text change to a String before passing it to the wrapped callback, returning Unit.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoteTextChangeListener extends Lambda implements Function1 {

    public final Function1 callback;

    public NoteTextChangeListener(Function1 function) {
        super(1);
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        CharSequence it = (CharSequence) obj;
        // The callback gets an immutable String rather than the CharSequence; a null argument
        // throws here.
        this.callback.invoke(it.toString());
        return Unit.INSTANCE;
    }
}
