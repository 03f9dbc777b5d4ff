package app.engage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoLineRowBinding implements ViewBinding {
    public final int classId;
    public final LinearLayout root;
    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoLineRowBinding(LinearLayout rootView, TextView primaryText, TextView secondaryText, int classId) {
        this.classId = classId;
        this.root = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same root; classId only records which layout was bound.
        switch (this.classId) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }
}
