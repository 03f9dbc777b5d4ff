/*
 * Emits a preference key to each subscriber at once and later through a KeyChangeListener
 * registered on a SharedPreferences, with a SwitchedAction attached to the subscription for
 * teardown. kind selects whether source is the preferences themselves or a
 * SharedPreferencesObservable holding them.
 */
package com.selratia.base.util;

import android.content.SharedPreferences;

import rx.Observable;
import rx.Subscriber;

public final class PreferenceOnSubscribe implements Observable.OnSubscribe {

    // kind 0: source is a SharedPreferences; otherwise a SharedPreferencesObservable
    public final Object source;
    public final String key;
    public final int kind;

    public PreferenceOnSubscribe(final Object source, final String key, final int kind) {
        this.kind = kind;
        this.key = key;
        this.source = source;
    }

    @Override
    public final void call(final Object rawSubscriber) {
        switch (kind) {
            case 0: {
                final Subscriber<? super String> subscriber = (Subscriber<? super String>) rawSubscriber;
                final KeyChangeListener listener = new KeyChangeListener(key, subscriber, 0);
                com.selratia.base.sync.SwitchedAction action = new com.selratia.base.sync.SwitchedAction(1, (SharedPreferences) source, listener);
                // The subscription is attached before the first onNext, so unsubscribing during
                // it, as take(1) does, still runs the action.
                subscriber.add(rx.subscriptions.BooleanSubscription.create(action));
                subscriber.onNext(key);

                // Registering only while still subscribed means a subscriber that stopped after
                // the first key never gets a listener added.
                if (!subscriber.isUnsubscribed()) {
                    ((SharedPreferences) source).registerOnSharedPreferenceChangeListener(listener);
                }

                break;
            }
            default:
                // Any kind other than 0 lands here; a source of the other type fails with
                // ClassCastException.
                final SharedPreferencesObservable observable = (SharedPreferencesObservable) source;

                final Subscriber<? super String> subscriber = (Subscriber<? super String>) rawSubscriber;
                final KeyChangeListener listener = new KeyChangeListener(key, subscriber, 1);
                com.selratia.base.sync.SwitchedAction action = new com.selratia.base.sync.SwitchedAction(2, observable, listener);
                subscriber.add(rx.subscriptions.BooleanSubscription.create(action));
                subscriber.onNext(key);

                if (!subscriber.isUnsubscribed()) {
                    observable.preferences.registerOnSharedPreferenceChangeListener(listener);
                }

                break;
        }
    }
}
