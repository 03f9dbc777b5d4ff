/*
 * Keeps a list row's selection control in step with a selection style value. When the observed
 * property is assigned, afterChange shows the check box for ordinal 0 or the radio button for
 * ordinal 1, and hides the other. The holder's views must already be bound, because a null view
 * throws UninitializedPropertyAccessException. As with any Kotlin ObservableProperty, the value
 * given to the constructor does not run afterChange, so the views keep their layout visibility
 * until the first assignment.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionStyleObserver extends ObservableProperty {
    public final ListItemHolder holder;

    @Override // properties.ObservableProperty
    public final void afterChange(KProperty property, Object oldValue, Object selectionStyle) {
        Intrinsics.checkNotNullParameter(property, "property");
        ListItemHolder.SelectionStyle selectionStyle2 = (ListItemHolder.SelectionStyle) selectionStyle;
        switch (selectionStyle2.ordinal()) {
            case 0:
                View view = this.holder.checkBox;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkBox");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                View view2 = this.holder.radioButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                return;
            case 1:
                View view3 = this.holder.checkBox;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkBox");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                View view4 = this.holder.radioButton;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                    throw null;
                }
            // Any other ordinal leaves both controls as they are.
            default:
                return;
        }
    }

    public SelectionStyleObserver(ListItemHolder.SelectionStyle selectionStyle, ListItemHolder listItemHolder) {
        super(selectionStyle);
        this.holder = listItemHolder;
    }
}
