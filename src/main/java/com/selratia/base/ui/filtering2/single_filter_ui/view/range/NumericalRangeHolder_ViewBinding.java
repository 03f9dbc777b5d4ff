/*
 * Connects a NumericalRangeHolder to its layout by storing the two required text inputs for the
 * lower and upper bound in the holder's from and to fields. Unbind nulls them and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.range;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public class NumericalRangeHolder_ViewBinding implements Unbinder {

    public NumericalRangeHolder target;

    public NumericalRangeHolder_ViewBinding(NumericalRangeHolder numericalRangeHolder, View view) {
        this.target = numericalRangeHolder;
        // A missing id, or a view that is not an EditText, fails here at bind time.
        numericalRangeHolder.from = Utils.findRequiredViewAsType(view, R.id.from_value, "field 'from'", EditText.class);
        numericalRangeHolder.to = Utils.castView(Utils.findRequiredView(view, R.id.to_value, "field 'to'"), R.id.to_value, "field 'to'", EditText.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        NumericalRangeHolder numericalRangeHolder = this.target;
        if (numericalRangeHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        numericalRangeHolder.from = null;
        numericalRangeHolder.to = null;
    }
}
