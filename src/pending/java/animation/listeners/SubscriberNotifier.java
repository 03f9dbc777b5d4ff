package animation.listeners;

import bx.Subscriber;

import ev.Function0;

import app.collectionutil.Lambda;

import ru.Unit;

/**
 * Emits Unit to the subscriber unless it has already unsubscribed.
 */
public final class SubscriberNotifier extends Lambda implements Function0 {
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
                // Checked because the listener may still fire after unsubscribing and before it is
                // removed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Unit.a);
                }
                return Unit.a;
            }
            default: {
                Subscriber subscriber = this.$subscriber;
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Unit.a);
                }
                return Unit.a;
            }
        }
    }
}
