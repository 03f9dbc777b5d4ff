/*
 * Fills and clears the view's recyclerView field for ButterKnife: the constructor looks up
 * R.id.recycler_view under the given root, and unbind drops both the target and that field.
 */
package com.selratia.base.ui.working_add_attribute.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class WorkingAddAttributeView_ViewBinding implements Unbinder {
    public WorkingAddAttributeView target;

    public WorkingAddAttributeView_ViewBinding(WorkingAddAttributeView workingAddAttributeView, View view) {
        this.target = workingAddAttributeView;
        // Fails at once if the layout has no RecyclerView with this id.
        workingAddAttributeView.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        WorkingAddAttributeView target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
