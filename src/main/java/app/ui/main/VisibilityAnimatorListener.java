/*
 * Keeps a view's visibility and tag in step with a show or hide animation from ViewScaleAnimator.
 * A hide sets the "hide_animation" tag at start and clears it on cancel or end, and
 * ViewScaleAnimator.show checks that tag to tell a view that is mid-hide from one that is simply
 * visible.
 */
package app.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Mode 0 follows a show animation, any other mode follows a hide animation.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final View view;

    public VisibilityAnimatorListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 1:
                // Clearing the tag on cancel means show no longer treats the view as mid-hide.
                view.setTag(null);
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                view.setVisibility(View.VISIBLE);
                return;
            default:
                view.setVisibility(View.VISIBLE);
                view.setTag("hide_animation");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                break;
            // A show leaves the view as it is at the end, while a hide makes it INVISIBLE and
            // clears its tag.
            default:
                view.setVisibility(View.INVISIBLE);
                view.setTag(null);
                break;
        }
    }
}
