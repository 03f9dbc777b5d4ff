/*
 * Forwards each cursor move from a MentionsEditText to the wrapped function as a boxed Integer
 * position.
 */
package com.selratia.base.ui.visits.geo.view;

import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.mentions.MentionsEditText;

public final class CursorChangeListener implements MentionsEditText.CursorListener {

    public final Function1 callback;

    public CursorChangeListener(Function1 function) {
        this.callback = function;
    }

    @Override
    public final void onCursorMoved(int i) {
        this.callback.invoke(Integer.valueOf(i));
    }

}
