/*
 * Binding for the color row holder. After the base constructor binds the shared row controls, the
 * color view is looked up by id without a type cast, because the field is a plain View. Unbind
 * clears it and then defers to the base unbind.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.list_item;

import android.view.View;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class TextColorListItemHolder_ViewBinding extends ListItemHolder_ViewBinding {

    public TextColorListItemHolder target;

    public TextColorListItemHolder_ViewBinding(TextColorListItemHolder textColorListItemHolder, View view) {
        super(textColorListItemHolder, view);
        this.target = textColorListItemHolder;
        textColorListItemHolder.colorView = Utils.findRequiredView(view, R.id.color, "field 'colorView'");
    }

    @Override // com.selratia.base.ui.filtering2.single_filter_ui.view.list_item.ListItemHolder_ViewBinding, butterknife.Unbinder
    public final void unbind() {
        TextColorListItemHolder textColorListItemHolder = this.target;
        if (textColorListItemHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        textColorListItemHolder.colorView = null;
        super.unbind();
    }
}
