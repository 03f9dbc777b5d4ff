/*
 * Adapts an Animator listener so that only the start of an animation reaches the wrapped
 * SubscriberNotifier; cancel, end and repeat only check their argument. AnimatorEventSubscriber
 * creates it for every event type other than 0, and StartListenerSubscription removes it again.
 */
package animation.listeners;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorStartListener implements Animator.AnimatorListener {
    public final SubscriberNotifier $action;

    public AnimatorStartListener(SubscriberNotifier subscriberNotifier) {
        this.$action = subscriberNotifier;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Emits one item per start callback, and only while the subscriber is still subscribed.
        this.$action.invoke();
    }
}
