/*
 * Ties a visit row holder to its two text views when it is constructed and clears them on unbind.
 * The target field also records whether the views are still bound.
 */
package com.selratia.base.ui.visits.geo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up an existing visit row's body and caption and assigns them to the holder.
 */
public final class MilaTroExistingVisitEpoxyModel$MilaTroExistingVisitHolder_ViewBinding implements Unbinder {
    public MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder target;

    public MilaTroExistingVisitEpoxyModel$MilaTroExistingVisitHolder_ViewBinding(MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder holder, View view) {
        this.target = holder;
        // A view that is missing or of another type fails at once, and the quoted field name goes
        // into that error.
        holder.body = Utils.findRequiredViewAsType(view, R.id.body, "field 'body'", TextView.class);
        holder.caption = Utils.findRequiredViewAsType(view, R.id.caption, "field 'caption'", TextView.class);
    }

    @Override
    public final void unbind() {
        MilaTroExistingVisitEpoxyModel.MilaTroExistingVisitHolder holder = this.target;
        if (holder != null) {
            // Clearing target first makes a second unbind throw rather than pass silently.
            this.target = null;
            holder.body = null;
            holder.caption = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
