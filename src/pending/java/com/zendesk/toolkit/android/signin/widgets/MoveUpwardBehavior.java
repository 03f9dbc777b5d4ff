package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.WeakHashMap;

import u0.b0_2;
import u0.i0_2;

/**
 * A class used to shift a view upwards in the event of a SnackBar
 */

@Keep
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior() { }
    public MoveUpwardBehavior(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only Snackbar layouts trigger the shift.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        WeakHashMap<View, i0_2> viewAnimators = b0_2.a;
        // Lifts the child by the snackbar's visible height; min with 0 keeps it from moving down.
        // For example, height 48 and translation 0 gives -48, while translation 48 (fully hidden)
        // gives 0.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animates the child back to its resting position once the snackbar is gone.
        i0_2 animator = b0_2.a(child);
        animator.h(0.0F);
        animator.g();
    }
}
