/*
 * Fills and clears the single view field of AddSmartListsViewHolder. The constructor looks up
 * add_smart_list_button in source and throws IllegalStateException if it is absent. unbind
 * releases the reference and refuses a second call.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class AddSmartListsViewHolder_ViewBinding implements Unbinder {
    public AddSmartListsViewHolder_ViewBinding(AddSmartListsViewHolder target, View source) {
        this.target = target;
        target.addButton = Utils.findRequiredView(source, R.id.add_smart_list_button, "field 'addButton'");
    }

    @Override
    public final void unbind() {
        AddSmartListsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addButton = null;
    }

    public AddSmartListsViewHolder target;
}
