package app.engage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose two constructors differ only in argument order; the one used sets viewKind.
 */
public final class TwoRowBinding implements ViewBinding {
    public final int viewKind;
    public final LinearLayout root;
    public final View iconView;
    public final TextView labelText;

    public TwoRowBinding(LinearLayout root, TextView labelText, View iconView) {
        this.viewKind = 0;
        this.root = root;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    @Override
    public final View getRoot() {
        // Both kinds return the same LinearLayout root.
        switch (this.viewKind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Kind 1 takes the icon before the label.
     */
    public TwoRowBinding(LinearLayout root, View iconView, TextView labelText) {
        this.viewKind = 1;
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
