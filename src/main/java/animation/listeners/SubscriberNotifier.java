/*
 * A zero-argument callback that the animator listeners call to push Unit to an rx subscriber. It
 * checks isUnsubscribed first, so an event that arrives after unsubscription is dropped rather
 * than delivered.
 */
package animation.listeners;

import rx.Subscriber;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SubscriberNotifier extends Lambda implements Function0 {
    /**
     * AnimatorEventSubscriber sets this to 0 for end events and 1 for start events; both branches
     * of invoke act the same way.
     */
    public final int eventType;
    public final Subscriber $subscriber;

    public SubscriberNotifier(Subscriber subscriber, int eventType) {
        super(0);
        this.eventType = eventType;
        this.$subscriber = subscriber;
    }

    @Override
    public final Object invoke() {
        switch (this.eventType) {
            case 0: {
                Subscriber subscriber = this.$subscriber;
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            default: {
                Subscriber subscriber = this.$subscriber;
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
