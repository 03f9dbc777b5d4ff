/*
 * Waits until a group of animations sharing one counter have all ended, then starts a list of
 * follow-up animators.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FadeOutListener extends AnimatorListenerAdapter {

    public final int kind;
    public final AtomicInteger pendingFades;
    public final List<ValueAnimator> animators;

    public FadeOutListener(int kind, AtomicInteger pendingFades, List<ValueAnimator> animators) {
        this.kind = kind;
        this.pendingFades = pendingFades;
        this.animators = animators;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // decrementAndGet is atomic, so only the ending that brings the count to 0 starts them;
        // with a count of 3, the third end does.
        if (this.pendingFades.decrementAndGet() == 0) {
            for (ValueAnimator animator : this.animators) {
                animator.start();
            }
        }
    }
}
