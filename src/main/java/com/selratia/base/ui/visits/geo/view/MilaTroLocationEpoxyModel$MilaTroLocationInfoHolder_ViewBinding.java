/*
 * Binds the five views of a location row into the holder's fields when the binder is constructed,
 * and nulls them on unbind. Construction must happen before the holder's fields are read. A binder
 * can be unbound only once.
 */
package com.selratia.base.ui.visits.geo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up the location row's title, caption, icon and retry buttons and assigns them to the holder.
 */
public final class MilaTroLocationEpoxyModel$MilaTroLocationInfoHolder_ViewBinding implements Unbinder {
    public MilaTroLocationEpoxyModel.MilaTroLocationInfoHolder target;

    public MilaTroLocationEpoxyModel$MilaTroLocationInfoHolder_ViewBinding(MilaTroLocationEpoxyModel.MilaTroLocationInfoHolder holder, View view) {
        this.target = holder;
        // Butter Knife's findRequiredViewAsType fails if the id is missing from the row view, and
        // the quoted name identifies the field in that error.
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        holder.caption = Utils.findRequiredViewAsType(view, R.id.caption, "field 'caption'", TextView.class);
        // smallIcon and both retry views are looked up as plain View, so only View methods apply
        // to them without a cast.
        holder.smallIcon = Utils.findRequiredViewAsType(view, R.id.small_icon, "field 'smallIcon'", View.class);
        holder.retryButton = Utils.findRequiredViewAsType(view, R.id.retry_button, "field 'retryButton'", View.class);
        holder.retryButtonLoading = Utils.findRequiredViewAsType(view, R.id.retry_button_loading, "field 'retryButtonLoading'", View.class);
    }

    @Override
    public final void unbind() {
        MilaTroLocationEpoxyModel.MilaTroLocationInfoHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.title = null;
            holder.caption = null;
            holder.smallIcon = null;
            holder.retryButton = null;
            holder.retryButtonLoading = null;
            return;
        }
        // Reached on a second unbind, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
