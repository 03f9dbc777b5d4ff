/*
 * Butter Knife binding for EditView. The constructor finds the recycler view and toolbar inside
 * the source view and stores them in the target, and unbind clears them.
 */
package com.selratia.base.ui.things.edit.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class EditView_ViewBinding implements Unbinder {
  public EditView target;

  public EditView_ViewBinding(EditView target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when an id is absent, so the layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.edit_toolbar, "field 'toolbar'"), R.id.edit_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    EditView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
