/*
 * Attached to a view inside a CoordinatorLayout, it keeps that view above a Snackbar by shifting
 * it up as the Snackbar moves, then animates it back to its resting place once the Snackbar is
 * removed.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * A class used to shift a view upwards in the event of a SnackBar
 */

@Keep
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior() { }
    public MoveUpwardBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The offset is the Snackbar's top edge relative to its rest position and is never
        // positive: height 120 with translation 0 gives -120, while a Snackbar still translated by
        // 120 or more gives 0. Returning true tells the parent the child moved.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(child);
        animator.translationY(0.0F);
        animator.start();
    }
}
