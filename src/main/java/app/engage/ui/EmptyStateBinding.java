/*
 * Wraps the root of either an empty-state screen or a finished-section header, and viewKind
 * records which one. bind only checks that seven children exist, in a fixed order, keeps none of
 * them, and throws naming the first one missing. inflate builds the header from its layout and
 * stores it as kind 1. getRoot casts the root back according to the kind.
 */
package app.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
    /**
     * 0 for a NestedScrollView root from bind and 1 for a TextView root from inflate; getRoot
     * relies on this pairing.
     */
    public final int viewKind;
    public final View root;

    public EmptyStateBinding(View root, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
    }

    public static EmptyStateBinding bind(View view) {
        // Updated before each lookup so that on failure it names the view just looked for; the
        // views that are found are discarded.
        int missingId = R.id.empty_action;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.empty_action) != null) {
            missingId = R.id.empty_filter_action;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.empty_filter_action) != null) {
                missingId = R.id.empty_filter_subtitle;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.empty_filter_subtitle) != null) {
                    missingId = R.id.empty_icon;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.empty_icon) != null) {
                        missingId = R.id.empty_loading;
                        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.empty_loading) != null) {
                            missingId = R.id.empty_subtitle;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.empty_subtitle) != null) {
                                missingId = R.id.empty_title;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.empty_title) != null) {
                                    return new EmptyStateBinding((NestedScrollView) view, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the returned view is not yet inside viewGroup and the caller
        // must add it; viewGroup still supplies the layout parameters.
        View inflated = layoutInflater.inflate(R.layout.item_sequence_picker_finished_header, viewGroup, false);
        if (inflated == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must itself be a TextView, or this cast throws.
        return new EmptyStateBinding((TextView) inflated, 1);
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return (NestedScrollView) this.root;
            default:
                return (TextView) this.root;
        }
    }
}
