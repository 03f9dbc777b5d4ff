/*
 * Detaches an AnimatorStartListener from its AnimatorSet when the owning rx subscription is
 * unsubscribed, so the set no longer holds the listener or, through it, the subscriber.
 */
package animation.listeners;

import android.animation.AnimatorSet;

import rx.android.MainThreadSubscription;

public final class StartListenerSubscription extends MainThreadSubscription {
    public final AnimatorSet $this_animationStart;
    public final AnimatorStartListener listener;

    public StartListenerSubscription(AnimatorSet animatorSet, AnimatorStartListener animatorStartListener) {
        this.$this_animationStart = animatorSet;
        this.listener = animatorStartListener;
    }

    @Override
    public final void onUnsubscribe() {
        this.$this_animationStart.removeListener(this.listener);
    }
}
