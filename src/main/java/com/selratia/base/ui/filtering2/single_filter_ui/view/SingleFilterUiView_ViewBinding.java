/*
 * ButterKnife binding that assigns the recycler view from the inflated layout and clears it again
 * on unbind.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class SingleFilterUiView_ViewBinding implements Unbinder {
    public SingleFilterUiView target;

    public SingleFilterUiView_ViewBinding(SingleFilterUiView target, View source) {
        this.target = target;
        // Throws if the layout has no recycler_view or that view is not a RecyclerView.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SingleFilterUiView singleFilterUiView = this.target;
        if (singleFilterUiView == null) {
            // A second unbind fails because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleFilterUiView.recyclerView = null;
    }
}
