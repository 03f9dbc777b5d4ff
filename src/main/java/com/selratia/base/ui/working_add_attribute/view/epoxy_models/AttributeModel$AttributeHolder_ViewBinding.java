/*
 * Looks up the label TextView by id in a row view and assigns it to AttributeHolder, then clears
 * it again on unbind. findRequiredViewAsType throws if the id is missing or has another type.
 */
package com.selratia.base.ui.working_add_attribute.view.epoxy_models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class AttributeModel$AttributeHolder_ViewBinding implements Unbinder {
    public AttributeModel.AttributeHolder target;

    public AttributeModel$AttributeHolder_ViewBinding(AttributeModel.AttributeHolder target, View view) {
        this.target = target;
        target.label = Utils.findRequiredViewAsType(view, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    public final void unbind() {
        AttributeModel.AttributeHolder target = this.target;
        // Nulling target first means a second unbind call throws IllegalStateException.
        if (target != null) {
            this.target = null;
            target.label = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
