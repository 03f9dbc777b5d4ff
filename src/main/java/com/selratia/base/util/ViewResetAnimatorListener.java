/*
 * When an animation ends, restores a view to full opacity and no horizontal offset, writes the
 * stored height into its current layout params, and then installs the saved params object.
 */
package com.selratia.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ViewResetAnimatorListener extends AnimatorListenerAdapter {
    public final int height;
    public final ViewGroup.LayoutParams savedParams;
    public final View view;

    public ViewResetAnimatorListener(View view, int height, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.height = height;
        this.savedParams = layoutParams;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.getLayoutParams().height = this.height;
        // setLayoutParams also requests a layout pass, so the restored size takes effect.
        view.setLayoutParams(this.savedParams);
    }
}
