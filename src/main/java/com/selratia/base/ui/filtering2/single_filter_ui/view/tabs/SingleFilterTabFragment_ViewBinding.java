/*
 * Attaches the fragment's recyclerView field from the fragment view in the constructor and
 * detaches it again on unbind. The target reference tells whether the bindings are still live.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

/**
 * Binds recyclerView from the fragment view. The lookup is required, so a missing
 * single_filter_tab_recycler_view id throws at construction.
 */
public final class SingleFilterTabFragment_ViewBinding implements Unbinder {
    public SingleFilterTabFragment target;

    public SingleFilterTabFragment_ViewBinding(SingleFilterTabFragment singleFilterTabFragment, View view) {
        this.target = singleFilterTabFragment;
        singleFilterTabFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.single_filter_tab_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SingleFilterTabFragment singleFilterTabFragment = this.target;
        // Only the first unbind finds a target. Because target is cleared before recyclerView is
        // nulled, every later call reaches the IllegalStateException below.
        if (singleFilterTabFragment != null) {
            this.target = null;
            singleFilterTabFragment.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
