/*
 * Wires the views of one applied-attribute row into an AppliedAttributeHolder and later clears
 * them again. ButterKnife.bind, called from the holder's bindView, creates this binder. Its
 * constructor looks up each view by id and stores it in the matching holder field. unbind then
 * nulls those fields and drops the holder reference, and it may run only once.
 */
package com.selratia.base.ui.working_edit.view.epoxy_models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;
import com.selratia.base.ui.filtering2.filter_by.DoubleFilterLayout;
import com.selratia.base.ui.filtering2.filter_by.TextViewWithOthers2;

public final class AppliedAttributeModel$AppliedAttributeHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its being null is how a repeated unbind is
     * detected.
     */
    public AppliedAttributeModel.AppliedAttributeHolder holder;

    /**
     * Each lookup throws if the row layout lacks the id or the found view has the wrong type, and
     * the quoted field names appear only in those error messages; overflowButton is stored as a
     * plain View, so it needs no cast.
     */
    public AppliedAttributeModel$AppliedAttributeHolder_ViewBinding(AppliedAttributeModel.AppliedAttributeHolder appliedAttributeHolder, View view) {
        this.holder = appliedAttributeHolder;
        appliedAttributeHolder.sortButton = Utils.findRequiredViewAsType(view, R.id.attribute_sort_button, "field 'sortButton'", ImageView.class);
        appliedAttributeHolder.attributeName = Utils.castView(Utils.findRequiredView(view, R.id.attribute_name, "field 'attributeName'"), R.id.attribute_name, "field 'attributeName'", TextView.class);
        appliedAttributeHolder.attributeSecondaryName = Utils.castView(Utils.findRequiredView(view, R.id.attribute_secondary_name, "field 'attributeSecondaryName'"), R.id.attribute_secondary_name, "field 'attributeSecondaryName'", TextView.class);
        appliedAttributeHolder.attributeUnsaved = Utils.castView(Utils.findRequiredView(view, R.id.attribute_unsaved, "field 'attributeUnsaved'"), R.id.attribute_unsaved, "field 'attributeUnsaved'", TextView.class);
        appliedAttributeHolder.attributeFilter = Utils.castView(Utils.findRequiredView(view, R.id.attribute_filter, "field 'attributeFilter'"), R.id.attribute_filter, "field 'attributeFilter'", TextViewWithOthers2.class);
        appliedAttributeHolder.attributeDoubleFilter = Utils.castView(Utils.findRequiredView(view, R.id.attribute_double_filter, "field 'attributeDoubleFilter'"), R.id.attribute_double_filter, "field 'attributeDoubleFilter'", DoubleFilterLayout.class);
        appliedAttributeHolder.overflowButton = Utils.findRequiredView(view, R.id.attribute_overflow_button, "field 'overflowButton'");
    }

    @Override
    public final void unbind() {
        AppliedAttributeModel.AppliedAttributeHolder appliedAttributeHolder = this.holder;
        // A null holder means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (appliedAttributeHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        // Every field the constructor set is nulled here, so the holder keeps no views once the
        // row is released.
        appliedAttributeHolder.sortButton = null;
        appliedAttributeHolder.attributeName = null;
        appliedAttributeHolder.attributeSecondaryName = null;
        appliedAttributeHolder.attributeUnsaved = null;
        appliedAttributeHolder.attributeFilter = null;
        appliedAttributeHolder.attributeDoubleFilter = null;
        appliedAttributeHolder.overflowButton = null;
    }
}
