/*
 * Requires a TextView with id unsupported_smartlists in source and stores it in
 * UnsupportedCountViewHolder.unsupportedCount. It throws IllegalStateException if the view is
 * missing or of another type. unbind drops the reference and throws when called again after target
 * is cleared.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class UnsupportedCountViewHolder_ViewBinding implements Unbinder {
    public UnsupportedCountViewHolder_ViewBinding(UnsupportedCountViewHolder target, View source) {
        this.target = target;
        target.unsupportedCount = Utils.findRequiredViewAsType(source, R.id.unsupported_smartlists, "field 'unsupportedCount'", TextView.class);
    }

    @Override
    public final void unbind() {
        UnsupportedCountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unsupportedCount = null;
    }

    public UnsupportedCountViewHolder target;
}
