/*
 * Makes a DummySnackbarBehaviorView follow the visible top edge of a TwoActionsSnackbar layout
 * inside a CoordinatorLayout. layoutDependsOn picks the snackbar as the dependency,
 * onDependentViewChanged passes its current top to the child, and onDependentViewRemoved resets
 * that value to zero.
 */
package com.selratia.base.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

import kotlin.jvm.internal.Intrinsics;

public final class DummySnackbarBehavior extends CoordinatorLayout.Behavior<DummySnackbarBehaviorView> {
    public DummySnackbarBehavior() {
    }

    /**
     * CoordinatorLayout calls this constructor when the behavior is named in layout XML; both
     * arguments are only null-checked and never stored.
     */
    public DummySnackbarBehavior(Context context, AttributeSet attributeSet) {
        this();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, DummySnackbarBehaviorView child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency instanceof TwoActionsSnackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, DummySnackbarBehaviorView child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // Keeps the child in step with the snackbar's visible top edge.
        TwoActionsSnackbar.SnackbarLayout bar = (TwoActionsSnackbar.SnackbarLayout) dependency;
        // Adding translationY lets the child follow the bar while it slides; for example, top 1800
        // with translation 120.7 gives 1920, because the cast drops the fraction. Returning false
        // tells CoordinatorLayout that the child's own position was not changed.
        child.updateSnackbarTop(bar.getTop() + (int) bar.getTranslationY());
        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, DummySnackbarBehaviorView child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // When the snackbar leaves the layout, the child gets zero rather than the last top value.
        child.updateSnackbarTop(0);
    }
}
