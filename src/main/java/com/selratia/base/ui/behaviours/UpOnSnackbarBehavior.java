package com.selratia.base.ui.behaviours;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selratia.base.widget.snackbar.TwoActionsSnackbar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.WeakHashMap;



/**
 * Moves the view up out of the way of any Material or TwoActions snackbar it overlaps.
 */
public class UpOnSnackbarBehavior extends CoordinatorLayout.Behavior<View> {
    public UpOnSnackbarBehavior() {
    }

    public UpOnSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof Snackbar.SnackbarLayout) || (dependency instanceof TwoActionsSnackbar.SnackbarLayout);
    }

    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ArrayList<View> dependencies = (ArrayList<View>) parent.getDependencies(child);
        int size = dependencies.size();
        float offset = 0.0f;
        for (int i = 0; i < size; i++) {
            View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout || view instanceof TwoActionsSnackbar.SnackbarLayout) {
                // Two views overlap when their rectangles in the coordinator meet; the edges are
                // inclusive, so rectangles that merely touch count as overlapping.
                boolean overlap = parent.doViewsOverlap(child, view);
                // Move up only while the snackbar overlaps the view or the view is already shifted.
                if (overlap || child.getTranslationY() != 0.0f) {
                    // With several snackbars, the smallest value wins. Example: heights 80 and 120
                    // at translationY 0 give -120.
                    offset = Math.min(offset, view.getTranslationY() - ((float) view.getHeight()));
                }
                // Applied on every snackbar pass. When there is no overlap and no shift, offset
                // stays 0, which resets the child.
                child.setTranslationY(offset);
            }
        }
        return true;
    }
}
