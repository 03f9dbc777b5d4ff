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

import pools.ObjectPool;

import coreview.PropertyAnimation;
import coreview.ViewAnimations;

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
        ArrayList<View> dependencies = parent.i(child);
        int size = dependencies.size();
        float offset = 0.0f;
        for (int i = 0; i < size; i++) {
            View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout || view instanceof TwoActionsSnackbar.SnackbarLayout) {
                ObjectPool rectPool = CoordinatorLayout.K;
                boolean overlap;
                // If either view is not VISIBLE, they never count as overlapping, so hidden views
                // do not push the child.
                if (child.getVisibility() == View.VISIBLE && view.getVisibility() == View.VISIBLE) {
                    Rect childRect = CoordinatorLayout.e();
                    // The last argument is true when the view is not a direct child of the
                    // coordinator, so its bounds are mapped through its ancestors.
                    parent.h(child, childRect, child.getParent() != parent);
                    Rect snackbarRect = CoordinatorLayout.e();
                    parent.h(view, snackbarRect, view.getParent() != parent);
                    // The finally block clears both rectangles and returns them to the pool even
                    // if the overlap test throws, so pooled rects are never leaked or reused
                    // dirty.
                    try {
                        // The edges are inclusive, so rectangles that merely touch count as
                        // overlapping.
                        overlap = childRect.left <= snackbarRect.right && childRect.top <= snackbarRect.bottom
                                && childRect.right >= snackbarRect.left && childRect.bottom >= snackbarRect.top;
                    } finally {
                        childRect.setEmpty();
                        rectPool.release(childRect);
                        snackbarRect.setEmpty();
                        rectPool.release(snackbarRect);
                    }
                } else {
                    overlap = false;
                }
                // Move up only while the snackbar overlaps the view or the view is already shifted.
                if (overlap || child.getTranslationY() != 0.0f) {
                    WeakHashMap<View, PropertyAnimation> animators = ViewAnimations.animators;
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
