/*
 * Fills the outcome selector holder's four view fields from the row view when constructed. On
 * unbind it drops them along with the holder reference. A second unbind throws.
 */
package com.selratia.base.ui.visits.geo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up the outcome row's clickable area, colour, text and error and assigns them to the holder.
 */
public final class MilaTroOutcomeSelectorEpoxyModel$MilaTroOutcomeSelectorHolder_ViewBinding implements Unbinder {
    public MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder target;

    public MilaTroOutcomeSelectorEpoxyModel$MilaTroOutcomeSelectorHolder_ViewBinding(MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder holder, View view) {
        this.target = holder;
        // clickable and color are looked up as plain View, and text and error as TextView. Each
        // lookup fails, naming its field, if its id is absent.
        holder.clickable = Utils.findRequiredViewAsType(view, R.id.clickable, "field 'clickable'", View.class);
        holder.color = Utils.findRequiredViewAsType(view, R.id.color, "field 'color'", View.class);
        holder.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
        holder.error = Utils.findRequiredViewAsType(view, R.id.error, "field 'error'", TextView.class);
    }

    @Override
    public final void unbind() {
        MilaTroOutcomeSelectorEpoxyModel.MilaTroOutcomeSelectorHolder holder = this.target;
        if (holder != null) {
            // Nulling target before the fields means any later unbind falls through to the
            // exception.
            this.target = null;
            holder.clickable = null;
            holder.color = null;
            holder.text = null;
            holder.error = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
