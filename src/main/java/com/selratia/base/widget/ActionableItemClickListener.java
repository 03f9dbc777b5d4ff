/*
 * Adapts an ActionableItemClickHandler to a view click listener by passing the clicked view as the
 * handler's argument, which the handler's invoke does not read.
 */
package com.selratia.base.widget;

import android.view.View;

public final class ActionableItemClickListener implements View.OnClickListener {
    // Selects the click case; every case invokes the handler.
    public final int variant;
    public final ActionableItemClickHandler handler;

    public ActionableItemClickListener(ActionableItemClickHandler handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override
    public final void onClick(View it) {
        handler.invoke(it);
    }
}
