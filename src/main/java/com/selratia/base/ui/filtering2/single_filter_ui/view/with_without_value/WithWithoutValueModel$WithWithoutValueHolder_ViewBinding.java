/*
 * Fills the holder's withWithoutSpinner from the item view and fails at construction if
 * with_without_spinner is absent or not a BaseSpinner. unbind clears the field. After that,
 * selectOption, bind and the entries delegate throw until the holder is bound again.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view.with_without_value;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

public final class WithWithoutValueModel$WithWithoutValueHolder_ViewBinding implements Unbinder {
    public WithWithoutValueModel.WithWithoutValueHolder target;

    public WithWithoutValueModel$WithWithoutValueHolder_ViewBinding(WithWithoutValueModel.WithWithoutValueHolder withWithoutValueHolder, View view) {
        this.target = withWithoutValueHolder;
        withWithoutValueHolder.withWithoutSpinner = Utils.findRequiredViewAsType(view, R.id.with_without_spinner, "field 'withWithoutSpinner'", BaseSpinner.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        WithWithoutValueModel.WithWithoutValueHolder withWithoutValueHolder = this.target;
        if (withWithoutValueHolder != null) {
            // Nulling target first makes any repeated unbind throw.
            this.target = null;
            withWithoutValueHolder.withWithoutSpinner = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
