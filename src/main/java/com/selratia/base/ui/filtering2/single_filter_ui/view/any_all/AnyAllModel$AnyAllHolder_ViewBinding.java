/*
 * Binds the any/all holder's spinner field to the any_all_spinner view in the given root and
 * clears it again on unbind. Utils.findRequiredViewAsType throws when that view is missing or has
 * another type.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.any_all;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

import butterknife.internal.Utils;

public final class AnyAllModel$AnyAllHolder_ViewBinding implements Unbinder {
  public AnyAllModel.AnyAllHolder target;

  public AnyAllModel$AnyAllHolder_ViewBinding(AnyAllModel.AnyAllHolder target, View source) {
    this.target = target;

    target.anyAllSpinner = Utils.findRequiredViewAsType(source, R.id.any_all_spinner, "field 'anyAllSpinner'", BaseSpinner.class);
  }

  @Override
  public final void unbind() {
    AnyAllModel.AnyAllHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anyAllSpinner = null;
  }
}
