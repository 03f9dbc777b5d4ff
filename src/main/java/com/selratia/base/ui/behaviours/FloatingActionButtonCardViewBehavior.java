/*
 * Lifts a view above a map card and any TwoActionsSnackbar in the same CoordinatorLayout. Whenever
 * one of those dependencies changes, every dependency is rescanned and the view takes the highest
 * lift any of them needs, never less than the elevation margin. When one is removed, the lift is
 * worked out again and animated to rather than set.
 */
package com.selratia.base.ui.behaviours;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.theme.TranslationYListener;

import com.selratia.base.R;
import com.selratia.base.ui.map.representation.view.MapCardView;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.snackbar.TwoActionsSnackbar;

import java.util.ArrayList;
import java.util.WeakHashMap;


public class FloatingActionButtonCardViewBehavior extends CoordinatorLayout.Behavior<View> {
    public FloatingActionButtonCardViewBehavior() {
    }

    public FloatingActionButtonCardViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Precedence groups this as (map-card tag or MapCardView) and not a large screen, or a
        // snackbar: map cards count only on smaller screens, snackbars always.
        return ((dependency.getTag() != null && dependency.getTag().equals("map_card")) || (dependency instanceof MapCardView)) && !ViewUtils.isLargeScreen(child.getContext()) || (dependency instanceof TwoActionsSnackbar.SnackbarLayout);
    }

    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int dc = 0;
        // The map_card_margin_elevation dimension gives both the resting lift (-margin) and the
        // extra gap kept above a snackbar.
        int dimensionPixelSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.map_card_margin_elevation);
        float translation = (float) (-dimensionPixelSize);
        ArrayList<View> dependencies = (ArrayList<View>) parent.getDependencies(child);
        int size = dependencies.size();
        for (int i = 0; i < size; i++) {
            View view = dependencies.get(i);
            if (view instanceof TwoActionsSnackbar.SnackbarLayout) {
                dc = dimensionPixelSize;
            } else {
                dc = 0;
            }
            // Each dependency asks for its top edge minus its gap, and the most negative value
            // wins: with a 16 px margin, a 200 px card at rest gives -200 and a 100 px snackbar at
            // rest gives -116, so the view ends at -200.
            translation = Math.min(translation, (view.getTranslationY() - ((float) view.getHeight())) - ((float) dc));
        }
        child.setTranslationY(translation);
        return true;
    }

    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        int dimensionPixelSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.map_card_margin_elevation);
        float translation = (float) (-dimensionPixelSize);
        ArrayList<View> dependencies = (ArrayList<View>) parent.getDependencies(child);
        // If a lone snackbar is the only dependency, the view animates to its resting lift of
        // -margin; otherwise the lift over all listed dependencies is computed as in
        // onDependentViewChanged.
        if (dependencies.size() != 1 || !(dependencies.get(0) instanceof TwoActionsSnackbar.SnackbarLayout)) {
            int size = dependencies.size();
            int dc = 0;
            for (int i = 0; i < size; i++) {
                View view = dependencies.get(i);
                if (view instanceof TwoActionsSnackbar.SnackbarLayout) {
                    dc = dimensionPixelSize;
                } else {
                    dc = 0;
                }
                translation = Math.min(translation, (view.getTranslationY() - ((float) view.getHeight())) - ((float) dc));
            }
            // Both branches animate over 200 ms from the current translationY and differ only in
            // the second argument given to TranslationYListener.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{child.getTranslationY(), translation});
            animator.setDuration(200L);
            animator.addUpdateListener(new TranslationYListener(child, 1));
            animator.start();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{child.getTranslationY(), translation});
        animator.setDuration(200L);
        animator.addUpdateListener(new TranslationYListener(child, 0));
        animator.start();
    }
}
