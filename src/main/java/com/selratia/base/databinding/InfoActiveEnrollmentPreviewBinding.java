package com.selratia.base.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.engage.ui.EngageStepBinding;

/**
 * View binding of info_active_enrollment_preview: the row's root, the active enrollment's step card
 * and the "see all" text.
 */
public final class InfoActiveEnrollmentPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EngageStepBinding contentBinding;
    public final TextView titleText;

    public InfoActiveEnrollmentPreviewBinding(ConstraintLayout root, EngageStepBinding contentBinding, TextView titleText) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
