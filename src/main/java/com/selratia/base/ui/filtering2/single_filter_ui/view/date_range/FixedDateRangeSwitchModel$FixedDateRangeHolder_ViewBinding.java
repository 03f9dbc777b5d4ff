/*
 * Connects a FixedDateRangeSwitchModel.FixedDateRangeHolder to its views: the constructor looks up
 * the switch and its container by id and stores them in the holder, and unbind clears them again.
 * ButterKnife.bind in the holder finds this class by the holder's binary class name, so the name
 * must keep its exact form.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.date_range;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.selratia.base.R;

public final class FixedDateRangeSwitchModel$FixedDateRangeHolder_ViewBinding implements Unbinder {
    public FixedDateRangeSwitchModel.FixedDateRangeHolder target;

    public FixedDateRangeSwitchModel$FixedDateRangeHolder_ViewBinding(FixedDateRangeSwitchModel.FixedDateRangeHolder fixedDateRangeHolder, View view) {
        this.target = fixedDateRangeHolder;
        // Both lookups require the view, so a layout lacking either id makes construction throw
        // instead of leaving a null field.
        fixedDateRangeHolder.switchView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.custom_date_range_switch, "field 'switchView'", SwitchCompat.class);
        fixedDateRangeHolder.switchContainer = butterknife.internal.Utils.findRequiredView(view, R.id.custom_date_range_enable, "field 'switchContainer'");
    }

    @Override
    public final void unbind() {
        FixedDateRangeSwitchModel.FixedDateRangeHolder fixedDateRangeHolder = this.target;
        // Clearing target first makes a second unbind fall through to the exception below.
        if (fixedDateRangeHolder != null) {
            this.target = null;
            fixedDateRangeHolder.switchView = null;
            fixedDateRangeHolder.switchContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
