/*
 * Turns an AnimatorSet's start or end into an rx Observable source. On each subscription it
 * attaches a fresh listener that forwards the event to that subscriber. It also registers a
 * MainThreadSubscription that detaches the listener when the subscriber unsubscribes. Event type 0
 * selects end events; any other value selects start events.
 */
package animation.listeners;

import android.animation.AnimatorSet;

import rx.Observable;
import rx.Subscriber;

import rx.android.MainThreadSubscription;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEventSubscriber implements Observable.OnSubscribe {
    public final AnimatorSet animatorSet;
    /**
     * Chooses the branch in call: 0 for end events, any other value for start events.
     */
    public final int eventType;

    public AnimatorEventSubscriber(AnimatorSet animatorSet, int eventType) {
        this.eventType = eventType;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void call(Object obj) {
        switch (this.eventType) {
            case 0:
                Subscriber subscriber = (Subscriber) obj;
                AnimatorSet animatorSet = this.animatorSet;
                Intrinsics.checkNotNullParameter(animatorSet, "$this_animationEnds");
                // Subscribing off the main thread throws here, before any listener is attached.
                MainThreadSubscription.verifyMainThread();
                AnimatorEndListener animatorEndListener = new AnimatorEndListener(new SubscriberNotifier(subscriber, 0));
                animatorSet.addListener(animatorEndListener);
                // Adding the removal subscription to the subscriber ties the listener's lifetime
                // to this one subscription, so each subscriber gets and later removes its own
                // listener.
                subscriber.add(new EndListenerSubscription(animatorSet, animatorEndListener));
                break;
            default:
                Subscriber subscriber2 = (Subscriber) obj;
                AnimatorSet animatorSet2 = this.animatorSet;
                Intrinsics.checkNotNullParameter(animatorSet2, "$this_animationStart");
                MainThreadSubscription.verifyMainThread();
                AnimatorStartListener animatorStartListener = new AnimatorStartListener(new SubscriberNotifier(subscriber2, 1));
                animatorSet2.addListener(animatorStartListener);
                subscriber2.add(new StartListenerSubscription(animatorSet2, animatorStartListener));
                break;
        }
    }
}
