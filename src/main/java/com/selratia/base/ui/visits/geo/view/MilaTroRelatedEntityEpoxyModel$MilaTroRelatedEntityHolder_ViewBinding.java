/*
 * Fills the related-entity holder's body, caption and icon from the row view when constructed.
 * Unbind clears them together with the holder reference, and it can succeed only once.
 */
package com.selratia.base.ui.visits.geo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Generated binder that looks up the visited record's row: its name, caption and icon and assigns them to the holder.
 */
public final class MilaTroRelatedEntityEpoxyModel$MilaTroRelatedEntityHolder_ViewBinding implements Unbinder {
    public MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder target;

    public MilaTroRelatedEntityEpoxyModel$MilaTroRelatedEntityHolder_ViewBinding(MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder holder, View view) {
        this.target = holder;
        holder.body = Utils.findRequiredViewAsType(view, R.id.body, "field 'body'", TextView.class);
        holder.caption = Utils.findRequiredViewAsType(view, R.id.caption, "field 'caption'", TextView.class);
        // icon is the only view cast to ImageView here, so the holder can set an image on it
        // directly.
        holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        MilaTroRelatedEntityEpoxyModel.MilaTroRelatedEntityHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.body = null;
            holder.caption = null;
            holder.icon = null;
            return;
        }
        // Thrown when target is already null, that is, when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
