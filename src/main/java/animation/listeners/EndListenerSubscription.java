/*
 * Detaches an AnimatorEndListener from its AnimatorSet when the owning rx subscription is
 * unsubscribed, so the set no longer holds the listener or, through it, the subscriber.
 */
package animation.listeners;

import android.animation.AnimatorSet;

import rx.android.MainThreadSubscription;

public final class EndListenerSubscription extends MainThreadSubscription {
    public final AnimatorSet $this_animationEnds;
    public final AnimatorEndListener listener;

    public EndListenerSubscription(AnimatorSet animatorSet, AnimatorEndListener animatorEndListener) {
        this.$this_animationEnds = animatorSet;
        this.listener = animatorEndListener;
    }

    @Override
    public final void onUnsubscribe() {
        this.$this_animationEnds.removeListener(this.listener);
    }
}
