/*
 * Adapts an Animator listener so that only the end of an animation reaches the wrapped
 * SubscriberNotifier; cancel, repeat and start only check their argument. AnimatorEventSubscriber
 * creates it for event type 0, and EndListenerSubscription removes it again.
 */
package animation.listeners;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    /**
     * Called once per onAnimationEnd callback; it emits to its subscriber only while that
     * subscriber is still subscribed.
     */
    public final SubscriberNotifier $action;

    public AnimatorEndListener(SubscriberNotifier subscriberNotifier) {
        this.$action = subscriberNotifier;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.$action.invoke();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
