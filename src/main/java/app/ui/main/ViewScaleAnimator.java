/*
 * Shrinks and fades a view out, or grows and fades it back in, over 200 ms. hide and show animate
 * through the view's property animator once the view has been laid out, and otherwise apply the
 * end state at once. A VisibilityAnimatorListener makes the view visible when an animation starts.
 * For a hide, it also tags the view with "hide_animation" until the animation ends, which lets
 * show reverse a hide that is still running.
 */
package app.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewScaleAnimator {

    public final View target;
    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator INTERPOLATOR = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public final AnimatorSet animatorSet = new AnimatorSet();

    /**
     *
     * @param target - View to animate.
     */
    public ViewScaleAnimator(View target) {
        this.target = target;
        Animator scaleOut = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1f, 0f
                ),
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1f, 0f
                ),
                PropertyValuesHolder.ofFloat(
                        View.ALPHA,
                        1f, 0f
                )
        ).setDuration(200);
        scaleOut.setInterpolator(INTERPOLATOR);

        Animator scaleIn = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        0f, 1f
                ),
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        0f, 1f
                ),
                PropertyValuesHolder.ofFloat(
                        View.ALPHA,
                        0f, 1f
                )
        ).setDuration(200);
        scaleIn.setInterpolator(INTERPOLATOR);
        animatorSet.play(scaleOut).before(scaleIn);
    }

    public final void hide() {
        // A null target makes both hide and show do nothing.
        if (target == null) {
            return;
        }

        if (ViewCompat.isLaidOut(target)) {
            // The mode-1 listener keeps the view visible and tagged while it shrinks, then sets it
            // INVISIBLE at the end.
            target.animate()
                    .scaleX(0)
                    .scaleY(0)
                    .alpha(0)
                    .setDuration(200)
                    .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                    .setListener(new VisibilityAnimatorListener(target, 1))
                    .start();
        } else {
            // Before layout, the hidden end state is applied at once; INVISIBLE rather than GONE
            // keeps the view's layout space.
            target.setVisibility(View.INVISIBLE);
            target.setAlpha(0);
            target.setScaleX(0);
            target.setScaleY(0);
        }
    }

    public final void show() {
        if (target == null) {
            return;
        }

        // A visible view that is not tagged as mid-hide keeps its state, while a hide in progress
        // is replaced by the show animation.
        if (target.getVisibility() == View.VISIBLE) {
            Object tag = target.getTag();
            if (tag == null || !tag.equals("hide_animation")) {
                return;
            }
        }

        if (ViewCompat.isLaidOut(target)) {
            // Scale and alpha return to 1, and the mode-0 listener makes the view visible as soon
            // as the animation starts.
            target.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .setDuration(200)
                    .setInterpolator(INTERPOLATOR)
                    .setListener(new VisibilityAnimatorListener(target, 0));
        } else {
            target.setVisibility(View.VISIBLE);
            target.setAlpha(1);
            target.setScaleX(1);
            target.setScaleY(1);
        }
    }
}
