/*
 * Binds a LinearLayout row made of a label and a second view, such as the completed-steps header.
 * Its two constructors differ only in argument order, and that order sets viewKind. getRoot
 * returns the same root for every kind.
 */
package app.engage.ui;

import android.view.View;
import com.selratia.base.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoRowBinding implements ViewBinding {
    public final int viewKind;
    public final LinearLayout root;
    public final View iconView;
    public final TextView labelText;

    /**
     * Label first, then the View: kind 0.
     */
    public TwoRowBinding(LinearLayout root, TextView labelText, View iconView) {
        this.viewKind = 0;
        this.root = root;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * View first, then the label: kind 1.
     */
    public TwoRowBinding(LinearLayout root, View iconView, TextView labelText) {
        this.viewKind = 1;
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    /**
     * The enrollment screen's completed-steps header: its title and the chevron that shows
     * whether the completed steps are expanded. Inflated without attaching to the parent.
     */
    public static TwoRowBinding inflateCompletedHeader(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_engage_completed_header, parent, false);
        int id = R.id.completed_steps_title;
        // findChildViewById is generic, so the assignment gives the result its type without an
        // explicit cast.
        TextView title = ViewBindings.findChildViewById(view, R.id.completed_steps_title);
        if (title != null) {
            id = R.id.completed_header_chevron;
            View chevron = ViewBindings.findChildViewById(view, R.id.completed_header_chevron);
            if (chevron != null) {
                // title is a TextView and chevron is only a View, so only the kind-0 constructor
                // matches.
                return new TwoRowBinding((LinearLayout) view, title, chevron);
            }
        }
        // id names the lookup that failed, with title checked before chevron.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
