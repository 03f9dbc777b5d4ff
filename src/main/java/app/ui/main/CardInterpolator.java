/*
 * Holds a shared accelerate-decelerate interpolator and an Animation that changes a ViewGroup's
 * height between zero and targetViewHeight.
 */
package app.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class CardInterpolator {
    public static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    // Collapses a visible view; expands a view that was GONE or INVISIBLE.
    public static final class CollapseAnimation extends Animation {
        /**
         * These fields must be set before the animation starts. visibility is the view's
         * visibility at start, and it decides the direction.
         */
        public ViewGroup targetView;
        public int targetViewHeight;
        public int visibility;

        @Override
        public final void applyTransformation(float f, Transformation transformation) {
            super.applyTransformation(f, transformation);
            int visibility = this.visibility;
            int height = this.targetViewHeight;
            ViewGroup viewGroup = this.targetView;
            // Height follows the interpolated time f. For targetViewHeight 200 at f 0.25, a
            // collapsing view is 150 px and an expanding one is 50 px; requestLayout applies each
            // step.
            if (f < 1.0f) {
                if (visibility != 8 && visibility != 4) {
                    viewGroup.getLayoutParams().height = height - (int) (height * f);
                } else {
                    viewGroup.getLayoutParams().height = (int) (height * f);
                }
                viewGroup.requestLayout();
            } else {
                // At the end, a collapse sets height 0 and GONE, while an expansion sets the full
                // height and leaves the view's visibility as it was.
                if (visibility != 8 && visibility != 4) {
                    viewGroup.getLayoutParams().height = 0;
                    viewGroup.setVisibility(View.GONE);
                } else {
                    viewGroup.getLayoutParams().height = height;
                }
                viewGroup.requestLayout();
            }
        }
    }
}
