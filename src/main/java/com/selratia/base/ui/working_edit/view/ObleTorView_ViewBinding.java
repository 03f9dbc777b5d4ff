/*
 * Built by ButterKnife.bind in ObleTorView.bindView. Its constructor writes the recycler view and
 * bottom bar into the target's public fields, and the instance is kept as the Unbinder that
 * hideProgress calls.
 */
package com.selratia.base.ui.working_edit.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.selratia.base.R;

/**
 * Binds the two required views into ObleTorView and clears them on unbind.
 */
public final class ObleTorView_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null marks the bindings as cleared.
     */
    public ObleTorView target;

    public ObleTorView_ViewBinding(ObleTorView obleTorView, View view) {
        this.target = obleTorView;
        // The required-view lookups throw, naming the field, if the ID is missing or the view has
        // the wrong type.
        obleTorView.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        obleTorView.bottomBarView = Utils.castView(Utils.findRequiredView(view, R.id.manage_working_list_bottom_bar, "field 'bottomBarView'"), R.id.manage_working_list_bottom_bar, "field 'bottomBarView'", ManageWorkingListBottomBar.class);
    }

    @Override
    public void unbind() {
        ObleTorView obleTorView = this.target;
        if (obleTorView == null) {
            // A second unbind call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any further unbind call fail the check above.
        this.target = null;
        obleTorView.recyclerView = (RecyclerView) null;
        obleTorView.bottomBarView = (ManageWorkingListBottomBar) null;
    }
}
