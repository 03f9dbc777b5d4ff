/*
 * Looks up the six WorkingListCardViewHolder views in source and later releases them. Every id is
 * required. A missing view, or one of the wrong type, throws IllegalStateException carrying the
 * field name, so a layout that drops or retypes one of these views fails as soon as bindView runs.
 */
package com.selratia.base.ui.ixtabex.view.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class WorkingListCardViewHolder_ViewBinding implements Unbinder {
    public WorkingListCardViewHolder_ViewBinding(WorkingListCardViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.variant_name, "field 'title'", TextView.class);
        target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'totalLabel'"), R.id.label, "field 'totalLabel'", TextView.class);
        target.totalCount = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'totalCount'"), R.id.value, "field 'totalCount'", TextView.class);
        // loading is kept as a plain View, so any view type is accepted for this id.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.master_list_description, "field 'description'"), R.id.master_list_description, "field 'description'", TextView.class);
        target.cardView = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'cardView'"), R.id.card, "field 'cardView'", CardView.class);
    }

    @Override
    public final void unbind() {
        WorkingListCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of running again.
        this.target = null;

        target.title = null;
        target.totalLabel = null;
        target.totalCount = null;
        target.loading = null;
        target.description = null;
        target.cardView = null;
    }

    public WorkingListCardViewHolder target;
}
