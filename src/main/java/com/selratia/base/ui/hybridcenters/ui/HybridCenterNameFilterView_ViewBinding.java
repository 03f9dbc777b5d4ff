/*
 * Binds the four name-filter views from a root view onto a HybridCenterNameFilterView and clears
 * them again on unbind. Binding fails at construction if any required id is missing or has the
 * wrong type.
 */
package com.selratia.base.ui.hybridcenters.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class HybridCenterNameFilterView_ViewBinding implements Unbinder {
  public HybridCenterNameFilterView target;

  public HybridCenterNameFilterView_ViewBinding(HybridCenterNameFilterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not an EditText; the
    // quoted field name appears in that error.
    target.filterByName = Utils.findRequiredViewAsType(source, R.id.filter_by_name, "field 'filterByName'", EditText.class);
    target.clearButton = Utils.findRequiredView(source, R.id.clear, "field 'clearButton'");
    // castView checks that the found view is an ImageButton before it is assigned.
    target.backButton = Utils.castView(Utils.findRequiredView(source, R.id.back_icon, "field 'backButton'"), R.id.back_icon, "field 'backButton'", ImageButton.class);
    target.nameFilterContainer = Utils.findRequiredView(source, R.id.search_layout, "field 'nameFilterContainer'");
  }

  @Override
  public final void unbind() {
    HybridCenterNameFilterView target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterByName = null;
    target.clearButton = null;
    target.backButton = null;
    target.nameFilterContainer = null;
  }
}
