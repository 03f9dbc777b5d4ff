/*
 * Keeps the owner FireflyLayout's animator set looping. When an animation ends after a normal
 * start, the set is started again. A cancel clears the flag, so the end callback that follows a
 * cancel does not restart it.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RestartingAnimatorListener extends AnimatorListenerAdapter {
    public final FireflyLayout owner;
    /**
     * True from onAnimationStart until a cancel; it is not reset on end, because each restart sets
     * it again, and only onAnimationEnd reads it.
     */
    public boolean started;

    public RestartingAnimatorListener(FireflyLayout fireflyLayout) {
        this.owner = fireflyLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationCancel(animator);
        this.started = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "anim");
        if (this.started) {
            this.owner.getAnimatorSet().start();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationStart(animator);
        this.started = true;
    }
}
