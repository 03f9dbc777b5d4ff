/*
 * Holds a root and three child views and does no lookup of its own. Callers pass viewKind, and
 * getRoot casts the root as a FrameLayout for kind 0 or as a RelativeLayout otherwise, so the kind
 * must match the root's class.
 */
package app.engage.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final int viewKind;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public FrameBinding(ViewGroup root, View firstView, View secondView, View thirdView, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final View getRoot() {
        switch (this.viewKind) {
            case 0:
                return (FrameLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }
}
