/*
 * Binds a LinearLayout that holds a BaseSpinner with the ID type, and stores it as kind 1. getRoot
 * casts the root as a LinearLayout for kinds 0 to 4 and as a BottomInfoView for any other kind.
 */
package app.engage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.R;
import com.selratia.base.maps.consent.privacypolicy.BottomInfoView;
import com.selratia.base.widget.BaseSpinner;

import androidx.viewbinding.ViewBindings;

public final class SpinnerBinding implements ViewBinding {
    public final int viewKind;
    public final ViewGroup root;
    public final View typeSpinner;

    /**
     * Takes the kind first and the root last, unlike the constructors of the other bindings.
     */
    public SpinnerBinding(int viewKind, View typeSpinner, ViewGroup root) {
        this.viewKind = viewKind;
        this.root = root;
        this.typeSpinner = typeSpinner;
    }

    public static SpinnerBinding bind(View view) {
        // The only required child; if it is absent the error names R.id.type, and a child of
        // another class throws a ClassCastException at this cast.
        BaseSpinner baseSpinner = (BaseSpinner) ViewBindings.findChildViewById(view, R.id.type);
        if (baseSpinner == null) {
            String resourceName = view.getResources().getResourceName(R.id.type);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new SpinnerBinding(1, baseSpinner, (LinearLayout) view);
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            default:
                return (BottomInfoView) this.root;
        }
    }
}
