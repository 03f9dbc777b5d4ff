/*
 * Fills the holder's typeSpinner for ButterKnife: the constructor finds the view with id type and
 * casts it to BaseSpinner.
 */
package com.selratia.base.ui.filtering2.lastcommunication.epoxy;

import android.view.View;

import butterknife.Unbinder;

import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

import butterknife.internal.Utils;

public final class DaysValueTypeModel$DaysValueTypeHolder_ViewBinding implements Unbinder {
    public DaysValueTypeModel$DaysValueTypeHolder_ViewBinding(DaysValueTypeModel$DaysValueTypeHolder holder, View view) {
        // A missing view or a view that is not a BaseSpinner makes this lookup throw, so binding
        // fails early.
        View findRequiredViewAsType = Utils.findRequiredViewAsType(view, R.id.type, "field 'typeSpinner'", BaseSpinner.class);
        holder.typeSpinner = (BaseSpinner) findRequiredViewAsType;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
