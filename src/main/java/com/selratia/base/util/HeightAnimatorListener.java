/*
 * Drives a view's height from an int-valued ValueAnimator. On each frame it writes the animated
 * value into the given LayoutParams and reapplies them, so the target view re-lays out at the new
 * height. SwipeDismissTouchListener uses it to shrink a dismissed row and its companion view.
 */
package com.selratia.base.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationMode;
    public final ViewGroup.LayoutParams layoutParams;
    public final View targetView;

    public HeightAnimatorListener(View targetView, int animationMode, ViewGroup.LayoutParams layoutParams) {
        this.animationMode = animationMode;
        this.layoutParams = layoutParams;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Every animationMode value, including values other than 0 and 1, applies the same height
        // update.
        switch (animationMode) {
            case 0:
                setLayoutParams(valueAnimator);
                break;
            case 1:
                setLayoutParams(valueAnimator);
                break;
            default:
                setLayoutParams(valueAnimator);
        }
    }

    private void setLayoutParams(ValueAnimator valueAnimator) {
        // The cast requires an animator built with ofInt; a float-valued animator would throw
        // ClassCastException here.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        targetView.setLayoutParams(layoutParams);
    }
}
