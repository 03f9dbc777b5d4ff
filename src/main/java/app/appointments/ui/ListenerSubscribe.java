/*
 * Turns a ListenerHolder into an rx Observable source. Each subscription wraps the subscriber in a
 * DelegatingCallback and installs it on the holder. It also adds a ListenerRemovalAction, so
 * unsubscribing sets the holder's listener back to null.
 */
package app.appointments.ui;

import app.visits.minimap.DelegatingCallback;

import java.util.Objects;

public final class ListenerSubscribe<T> implements rx.Observable.OnSubscribe {
    public final ListenerHolder<T> listener;

    public ListenerSubscribe(final ListenerHolder<T> listener) {
        this.listener = listener;
    }

    @Override
    public final void call(Object subscriber) {
        rx.Subscriber subject = (rx.Subscriber)subscriber;
        Objects.requireNonNull((Object)subject);
        final DelegatingCallback delegatingCallback = new DelegatingCallback(14, subject);

        ((ListenerSubscribe)this).listener.setListener(delegatingCallback);
        subject.add(new ListenerRemovalAction(this));
    }
}
