/*
 * Wires a ListItemHolder to its row view and later detaches it: the constructor looks up the check
 * box, radio button and label by id and stores them in the holder, and unbind clears them again.
 * The avatar and color bindings run this constructor first and this unbind last.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public class ListItemHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException instead of clearing
     * the fields again.
     */
    public ListItemHolder target;

    public ListItemHolder_ViewBinding(ListItemHolder listItemHolder, View view) {
        this.target = listItemHolder;
        // Each lookup is required, so a layout missing one of these ids fails here at bind time
        // rather than later.
        listItemHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.selection_check, "field 'checkBox'", CheckBox.class);
        listItemHolder.radioButton = Utils.castView(Utils.findRequiredView(view, R.id.radio_button, "field 'radioButton'"), R.id.radio_button, "field 'radioButton'", RadioButton.class);
        listItemHolder.label = Utils.castView(Utils.findRequiredView(view, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ListItemHolder listItemHolder = this.target;
        if (listItemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        listItemHolder.checkBox = null;
        listItemHolder.radioButton = null;
        listItemHolder.label = null;
    }
}
