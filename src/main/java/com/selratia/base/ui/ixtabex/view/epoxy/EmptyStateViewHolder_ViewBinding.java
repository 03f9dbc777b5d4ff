/*
 * Sets EmptyStateViewHolder.emptyStateText from source, requiring a TextView under
 * centers_empty_text and throwing IllegalStateException when the view is missing or of another
 * type. unbind nulls that field and throws if the bindings were already cleared.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class EmptyStateViewHolder_ViewBinding implements Unbinder {
    public EmptyStateViewHolder_ViewBinding(EmptyStateViewHolder target, View source) {
        this.target = target;
        target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.centers_empty_text, "field 'emptyStateText'", TextView.class);
    }

    @Override
    public final void unbind() {
        EmptyStateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyStateText = null;
    }

    public EmptyStateViewHolder target;
}
