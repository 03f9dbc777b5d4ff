/*
 * Groups a ConstraintLayout root with a nested SequenceActionBinding and a status text view. It
 * does no lookups itself, and getRoot returns the stored root directly, without a kind switch.
 */
package app.engage.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final SequenceActionBinding sequenceBinding;

    public final TextView statusText;

    public PanelBinding(ConstraintLayout rootLayout, SequenceActionBinding sequenceBinding, TextView statusText) {
        this.rootLayout = rootLayout;
        this.sequenceBinding = sequenceBinding;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
