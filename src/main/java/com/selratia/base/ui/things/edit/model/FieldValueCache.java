/*
 * Wraps a SubscriptionCache built around a FieldValueProvider, which FieldObservableMapper reads
 * and updates while mapping data states to extras streams.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Subscription;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

public final class FieldValueCache<FieldIdentifier> {
    public final SubscriptionCache<FieldIdentifier> cache;

    public FieldValueCache(FieldValueProvider<FieldIdentifier> fieldValueProvider) {
        // A null provider throws here, before the cache is built.
        Intrinsics.checkNotNullParameter(fieldValueProvider, "extrasProvider");
        cache = new SubscriptionCache<>(fieldValueProvider);
    }

    // Holds one shared extras stream per field together with the key it was created for.
    public static final class SubscriptionCache<FieldIdentifier> {
        public final FieldValueProvider<FieldIdentifier> provider;
        /**
         * Maps each field to its CachedSubscription in insertion order. FieldObservableMapper
         * reads and replaces entries while holding the lock on this SubscriptionCache.
         */
        public final LinkedHashMap subscriptions;

        /**
         * One field's entry holds the key it was built for, the replaying stream, and the
         * connection Subscription that is unsubscribed when the key changes. The key must not be
         * null.
         */
        public static final class CachedSubscription {
            public final Object key;
            public final rx.observables.ConnectableObservable observable;
            public final Subscription subscription;

            public CachedSubscription(Object key, rx.observables.ConnectableObservable observable, Subscription subscription) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.key = key;
                this.observable = observable;
                this.subscription = subscription;
            }
        }

        public SubscriptionCache(FieldValueProvider<FieldIdentifier> fieldValueProvider) {
            Intrinsics.checkNotNullParameter(fieldValueProvider, "provider");
            this.provider = fieldValueProvider;
            this.subscriptions = new LinkedHashMap<>();
        }
    }
}
