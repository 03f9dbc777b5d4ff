/*
 * Assigns AndroidIxtaBexView's recyclerView and loading fields from a root view, failing
 * immediately if either id is absent, and clears them again on unbind.
 */
package com.selratia.base.ui.ixtabex.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

/**
 * Binds AndroidIxtaBexView's fields to required views; a missing view throws at bind time.
 */
public final class AndroidIxtaBexView_ViewBinding implements Unbinder {
  public AndroidIxtaBexView target;

  public AndroidIxtaBexView_ViewBinding(AndroidIxtaBexView target, View source) {
    this.target = target;

    // Also checks that the found view is a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    AndroidIxtaBexView target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
  }
}
