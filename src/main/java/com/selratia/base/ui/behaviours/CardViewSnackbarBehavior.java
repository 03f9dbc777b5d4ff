/*
 * Moves a MapCardView up while a TwoActionsSnackbar is shown in the same CoordinatorLayout, and
 * back down after it leaves. The coordinator picks the snackbar as a dependency through
 * layoutDependsOn. It calls onDependentViewChanged each time the snackbar moves or resizes, which
 * updates the card's snackbar offset. It calls onDependentViewRemoved when the snackbar goes away,
 * which animates that offset back to zero.
 */
package com.selratia.base.ui.behaviours;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.animation.AnimatorUpdateHandler;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.map.representation.view.MapCardView;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

public final class CardViewSnackbarBehavior extends CoordinatorLayout.Behavior<MapCardView> {
    public CardViewSnackbarBehavior() {
    }

    /**
     * Used when the behavior is named in a layout; both arguments must be non-null or the check
     * fails at once, and neither is kept.
     */
    public CardViewSnackbarBehavior(Context context, AttributeSet attributeSet) {
        this();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, MapCardView mapCardView, View view) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(mapCardView, "child");
        Intrinsics.checkNotNullParameter(view, "dependency");
        return view instanceof TwoActionsSnackbar.SnackbarLayout;
    }

    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, MapCardView mapCardView, View view) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(mapCardView, "child");
        Intrinsics.checkNotNullParameter(view, "dependency");
        TwoActionsSnackbar.SnackbarLayout snackbarLayout = (TwoActionsSnackbar.SnackbarLayout) view;
        // The offset is how far the snackbar's top edge sits above its resting place, clamped so
        // it is never positive: a 120 px snackbar at translationY 0 gives -120, and one slid down
        // by 150 gives min(0, 30) = 0.
        mapCardView.setSnackbarTranslationY(Math.min(0.0f, snackbarLayout.getTranslationY() - ((float) snackbarLayout.getHeight())));
        return true;
    }

    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, MapCardView mapCardView, View view) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(mapCardView, "child");
        Intrinsics.checkNotNullParameter(view, "dependency");
        // Animates over 200 ms from the card's current offset to zero, handing each frame to the
        // update listener built with the card.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{mapCardView.getSnackbarTranslationY(), 0.0f});
        animator.setDuration(200L);
        animator.addUpdateListener(new AnimatorUpdateHandler(2, mapCardView));
        animator.start();
    }
}
