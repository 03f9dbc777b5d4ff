package com.selratia.base.ui.visits.geo.view;

import com.selratia.base.ui.mentions.MentionsEditText;

/**
 * Forwards cursor moves from the mention editor to the callback.
 */
public final class CursorChangeListener implements MentionsEditText.CursorListener {

    public final ev.l_2 callback;

    public CursorChangeListener(ev.l_2 function) {
        this.callback = function;
    }

    @Override
    public final void onCursorMoved(int i) {
        this.callback.invoke(Integer.valueOf(i));
    }

}
