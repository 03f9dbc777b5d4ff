package com.selratia.base.widget;

import app.collectionutil.l_2;

import ru.n_2;

/**
 * Function object that passes a clicked view on to the widget's item click listener, bound to one
 * item.
 */
public final class ActionableItemClickHandler extends l_2 implements ev.l_2 {

    @Override
    public final Object invoke(Object it) {
        ActionableItemsWidget.OnActionableItemClickListener listener = this.widget.getOnActionableItemClickListener();
        // The listener is optional; with none set the click is silently dropped.
        if (listener != null) {
            listener.onActionableItemClick(this.item);
        }

        return n_2.a;
    }

    public ActionableItemClickHandler(ActionableItemsWidget widget, ActionableItemsWidget.ActionableItem item) {
        super(1);
        this.widget = widget;
        this.item = item;
    }

    public final ActionableItemsWidget widget;

    public final ActionableItemsWidget.ActionableItem item;
}
