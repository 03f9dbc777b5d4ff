/*
 * Reports touches that start outside a chosen view inside a CoordinatorLayout. On each ACTION_DOWN
 * it fills the reused visibleRect with the observed view's visible on-screen area, compares that
 * with the touch's raw screen coordinates, and calls touchedOutsideListener on a miss. It never
 * intercepts, so every touch still reaches the children. observedView must be set before the first
 * down event, and the listener before the first outside touch, or that event throws.
 */
package com.selratia.base.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CoordinatorLayoutFocusListener extends CoordinatorLayout.Behavior<View> {

    public OnTouchedOutsideViewListener touchedOutsideListener;
    public View observedView;
    public final View anchorView;
    /**
     * Refilled on every down event, so no Rect is allocated per touch.
     */
    public final Rect visibleRect;

    public interface OnTouchedOutsideViewListener {
        void onTouchedOutside();
    }

    public CoordinatorLayoutFocusListener(Activity activity) {
        anchorView = new View(activity);
        visibleRect = new Rect();
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(ev, "ev");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect visibleRect = this.visibleRect;
            View view = observedView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("observedView");
                throw null;
            }
            view.getGlobalVisibleRect(visibleRect);
            // Rect.contains includes the left and top edges but excludes the right and bottom
            // ones. With a visible area of (0,100)-(1080,600), a touch at (500,600) counts as
            // outside.
            if (!visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                OnTouchedOutsideViewListener onTouchedOutsideViewListener = touchedOutsideListener;
                if (onTouchedOutsideViewListener != null) {
                    onTouchedOutsideViewListener.onTouchedOutside();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onTouchedOutsideViewListener");
                    throw null;
                }
            }
        }
        return false;
    }
}
