/*
 * Holds views that are already built for one finished-enrollment row. It creates and inflates
 * nothing and only keeps the three references the constructor gets, so callers reach the nested
 * card through sequenceBinding and the text through statusText.
 */
package com.selratia.base.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.engage.ui.SequenceActionBinding;

/**
 * View binding of info_finished_enrollment_preview: the row's root, the finished enrollment's card
 * and the "see all" text.
 */
public final class InfoFinishedEnrollmentPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SequenceActionBinding sequenceBinding;
    public final TextView statusText;

    public InfoFinishedEnrollmentPreviewBinding(ConstraintLayout root, SequenceActionBinding sequenceBinding, TextView statusText) {
        this.root = root;
        this.sequenceBinding = sequenceBinding;
        this.statusText = statusText;
    }

    /**
     * ViewBinding callers get the same ConstraintLayout that was passed in, so it is the view to
     * attach or show.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
