/*
 * Wraps one item of an ActionableItemsWidget as a one-argument Kotlin function. Invoking it looks
 * up the widget's current click listener and, if one is set, reports the item to it, then returns
 * Unit.
 */
package com.selratia.base.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ActionableItemClickHandler extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object it) {
        // The listener is read at call time, not at construction, so a listener set or cleared
        // later is honored. With none set, the click is dropped.
        ActionableItemsWidget.OnActionableItemClickListener listener = this.widget.getOnActionableItemClickListener();
        if (listener != null) {
            listener.onActionableItemClick(this.item);
        }

        return Unit.INSTANCE;
    }

    public ActionableItemClickHandler(ActionableItemsWidget widget, ActionableItemsWidget.ActionableItemType item) {
        super(1);
        this.widget = widget;
        this.item = item;
    }

    public final ActionableItemsWidget widget;

    public final ActionableItemsWidget.ActionableItemType item;
}
