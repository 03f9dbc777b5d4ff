/*
 * Gives callers a handle that can only add subscriptions to a CompositeSubscription.
 * subscribeWithCancel passes one to its action, so the subscriptions it adds are released together
 * with that composite.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionAdder {
    public final rx.subscriptions.CompositeSubscription subscriptions;

    public SubscriptionAdder(rx.subscriptions.CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public final void addSubscription(rx.Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        subscriptions.add(subscription);
    }
}
