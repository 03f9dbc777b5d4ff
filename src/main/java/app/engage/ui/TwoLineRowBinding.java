/*
 * Holds the root and two text views of a two-line row layout; inflate always builds it with tag 1,
 * and getRoot returns the same root whatever the tag.
 */
package app.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;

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

    /**
     * A two-line row: the primary text over the secondary text.
     */
    public static TwoLineRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout parameters; attaching is
        // done below with addView, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.item_two_line_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The findViewById results are not checked, so a missing child leaves that field null
        // instead of throwing.
        return new TwoLineRowBinding((LinearLayout) view, (TextView) view.findViewById(R.id.primary_text), (TextView) view.findViewById(R.id.secondary_text), 1);
    }

    @Override
    public final View getRoot() {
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
