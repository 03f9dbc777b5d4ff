/*
 * Lets a ready-made AnimatorListenerAdapter serve where an Animator.AnimatorListener is required,
 * by passing each of the four animation callbacks on to that adapter unchanged. Only
 * onAnimationEnd is not final, so a subclass can override the end callback and no other.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorListenerDelegate implements Animator.AnimatorListener {
    public final AnimatorListenerAdapter delegate;

    public AnimatorListenerDelegate(AnimatorListenerAdapter animatorListenerAdapter) {
        this.delegate = animatorListenerAdapter;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.delegate.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.delegate.onAnimationEnd(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        this.delegate.onAnimationRepeat(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.delegate.onAnimationStart(animator);
    }
}
