/*
 * Holds the views of one filter list row. bindView stores the row view and uses ButterKnife to
 * fill the check box, radio button and label. The selection style is read and written through
 * SelectionStyleObserver, which starts at CHECK_BOX, and the property reference in
 * selectionStyleProperties is passed on every read and write.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Holder of a filter list row: check box, radio button and label, one control shown per selection style. */
public abstract class ListItemHolder extends EpoxyHolder {
    /**
     * Has one entry, for selectionStyle. The getter and setter pass it to the observer as the
     * property being read or written.
     */
    public static final KProperty<Object>[] selectionStyleProperties = new KProperty[]{new MutablePropertyReference1Impl(ListItemHolder.class, "selectionStyle", "getSelectionStyle()Lcom/selratia/base/ui/filtering2/single_filter_ui/view/list_item/ListItemHolder$SelectionStyle;", 0)};

    @BindView(com.selratia.base.R.id.selection_check)
    public CheckBox checkBox;

    @BindView(com.selratia.base.R.id.radio_button)
    public RadioButton radioButton;

    @BindView(com.selratia.base.R.id.label)
    public TextView label;

    public View itemView;

    public final SelectionStyleObserver selectionStyleObserver = new SelectionStyleObserver(SelectionStyle.CHECK_BOX, this);

    public enum SelectionStyle {
        CHECK_BOX,
        RADIO_BUTTON
    }

    public final SelectionStyle getSelectionStyle() {
        return (SelectionStyle) selectionStyleObserver.getValue(this, selectionStyleProperties[0]);
    }

    public final void setSelectionStyle(SelectionStyle selectionStyle) {
        // A null style is rejected before it reaches the observer.
        Intrinsics.checkNotNullParameter(selectionStyle, "<set-?>");
        selectionStyleObserver.setValue(this, selectionStyleProperties[0], selectionStyle);
    }

    @Override
    public void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // itemView is stored before binding so that models can attach and remove click listeners
        // on the whole row.
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
