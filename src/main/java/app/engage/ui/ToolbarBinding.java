/*
 * Pairs a ConstraintLayout root with a nested EngageStepBinding and a title text view. It performs
 * no lookups, and getRoot returns the stored root directly, without any kind-based cast.
 */
package app.engage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    public final EngageStepBinding contentBinding;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public ToolbarBinding(ConstraintLayout rootLayout, EngageStepBinding contentBinding, TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
