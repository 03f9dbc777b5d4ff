/*
 * Sets the six annotated fields of SmartListCardViewHolder from source and clears them on unbind.
 * Each lookup throws IllegalStateException naming the field when the id is missing. The casts
 * throw the same exception when the view is not a TextView, ViewGroup or CardView. loading and
 * overflowButton are taken as plain views.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class SmartListCardViewHolder_ViewBinding implements Unbinder {
    public SmartListCardViewHolder_ViewBinding(SmartListCardViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.variant_name, "field 'name'", TextView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.statsContainer = Utils.castView(Utils.findRequiredView(source, R.id.stats_container, "field 'statsContainer'"), R.id.stats_container, "field 'statsContainer'", ViewGroup.class);
        target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'cardView'"), R.id.card, "field 'cardView'", CardView.class);
        target.overflowButton = Utils.findRequiredView(source, R.id.card_overflow_button, "field 'overflowButton'");
        target.notAvailable = Utils.castView(Utils.findRequiredView(source, R.id.not_available_message, "field 'notAvailable'"), R.id.not_available_message, "field 'notAvailable'", TextView.class);
    }

    @Override
    public final void unbind() {
        SmartListCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw. actionableItems is set by bindView,
        // not here, so it keeps its references.
        this.target = null;

        target.name = null;
        target.loading = null;
        target.statsContainer = null;
        target.cardView = null;
        target.overflowButton = null;
        target.notAvailable = null;
    }

    public SmartListCardViewHolder target;
}
