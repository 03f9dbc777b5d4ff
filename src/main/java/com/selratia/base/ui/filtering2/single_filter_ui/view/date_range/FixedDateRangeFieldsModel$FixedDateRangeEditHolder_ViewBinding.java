/*
 * Binds the six view fields of the fixed date range holder by resource id from the given root, and
 * nulls them on unbind. The two containers and the two clear buttons are plain views, while the
 * from and to labels are cast to TextView. Each lookup throws when its view is missing, and the
 * description string names the field in that error.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public final class FixedDateRangeFieldsModel$FixedDateRangeEditHolder_ViewBinding implements Unbinder {
  public FixedDateRangeFieldsModel.FixedDateRangeEditHolder target;

  public FixedDateRangeFieldsModel$FixedDateRangeEditHolder_ViewBinding(FixedDateRangeFieldsModel.FixedDateRangeEditHolder target, View source) {
    this.target = target;

    target.fromContainer = Utils.findRequiredView(source, R.id.custom_date_range_from, "field 'fromContainer'");
    target.toContainer = Utils.findRequiredView(source, R.id.custom_date_range_to, "field 'toContainer'");
    // castView throws if the view found under from_value is not a TextView; the to_value lookup
    // below works the same way.
    target.fromLabel = Utils.castView(Utils.findRequiredView(source, R.id.from_value, "field 'fromLabel'"), R.id.from_value, "field 'fromLabel'", TextView.class);
    target.toLabel = Utils.castView(Utils.findRequiredView(source, R.id.to_value, "field 'toLabel'"), R.id.to_value, "field 'toLabel'", TextView.class);
    target.clearFromButton = Utils.findRequiredView(source, R.id.clear_from_date, "field 'clearFromButton'");
    target.clearToButton = Utils.findRequiredView(source, R.id.clear_to_date, "field 'clearToButton'");
  }

  @Override
  public final void unbind() {
    FixedDateRangeFieldsModel.FixedDateRangeEditHolder target = this.target;
    // Unbinding twice fails, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromContainer = null;
    target.toContainer = null;
    target.fromLabel = null;
    target.toLabel = null;
    target.clearFromButton = null;
    target.clearToButton = null;
  }
}
