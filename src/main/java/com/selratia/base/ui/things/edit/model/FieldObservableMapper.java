/*
 * For each field in a DataState's current data, fetches or creates a shared extras stream from
 * FieldValueCache. It then combines the latest item of every stream into one emission, mapped
 * together with the DataState. The cache keeps one connected, replaying stream per field and
 * rebuilds it only when the provider's key for that field changes, so states with the same keys
 * reuse the running stream. Lookup and replacement run under a lock on the SubscriptionCache, so
 * two concurrent calls cannot both build a stream for one field.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.MapsKt;
import rx.Observable;
import rx.Subscription;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import rx.internal.util.ScalarSynchronousObservable;
import kotlin.collections.EmptyList;

public final class FieldObservableMapper extends Lambda implements Function1 {
    public final FieldValueCache<Object> fieldCache;

    public FieldObservableMapper(FieldValueCache<Object> fieldValueCache) {
        super(1);
        this.fieldCache = fieldValueCache;
    }

    @Override
    public final Object invoke(Object o) {
        DataState dataState = (DataState) o;
        Map map = dataState.currentData;
        FieldValueCache<Object> fieldValueCache = this.fieldCache;
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object field = entry.getKey();
            FieldValueCache.SubscriptionCache<Object> cache = fieldValueCache.cache;
            Map data = dataState.currentData;
            Intrinsics.checkNotNullParameter(field, "field");
            Intrinsics.checkNotNullParameter(data, "data");
            rx.observables.ConnectableObservable observable;
            synchronized (cache) {
                // The key is computed from the field and the whole current data, so a change in
                // any data the key depends on forces a new stream.
                Object cacheKey = cache.provider.getValue(field, data);
                FieldValueCache.SubscriptionCache.CachedSubscription cached =
                        (FieldValueCache.SubscriptionCache.CachedSubscription) cache.subscriptions.get(field);
                // A stream created for another key is dropped and rebuilt.
                if (cached != null && !Intrinsics.areEqual(cached.key, cacheKey)) {
                    cached.subscription.unsubscribe();
                    cached = null;
                }
                if (cached != null) {
                    observable = cached.observable;
                } else {
                    // replay lets later subscribers receive items already emitted, and connect
                    // starts the upstream at once. The resulting Subscription is read from the
                    // one-slot holder passed to MultiCallback and kept so it can be unsubscribed
                    // later.
                    observable = cache.provider.observeField(field, data).replay();
                    Subscription[] subscriptionHolder = new Subscription[1];
                    observable.connect(new MultiCallback(10, subscriptionHolder));
                    Subscription subscription = subscriptionHolder[0];
                    Map subscriptions = cache.subscriptions;
                    // Throws if the holder is still empty after connect.
                    Intrinsics.checkNotNull(subscription);
                    subscriptions.put(field, new FieldValueCache.SubscriptionCache.CachedSubscription(cacheKey, observable, subscription));
                }
            }
            linkedHashMap.put(field, observable);
        }
        ArrayList list = new ArrayList<>(linkedHashMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Observable value = (Observable) entry.getValue();
            com.selratia.base.ui.things.contactedit.model.ContactEditLambda keyedValueMapper =
                    new com.selratia.base.ui.things.contactedit.model.ContactEditLambda(6, key);
            // Each field's stream is mapped through a mapper built with that field's key before
            // combining.
            list.add(value.map(new SeldeVanFactory(keyedValueMapper, 6)));
        }
        Observable combined;
        // combineLatest emits nothing until every stream has emitted, and with no streams there is
        // nothing to combine, so empty data yields a single empty list instead.
        if (list.isEmpty()) {
            combined = ScalarSynchronousObservable.create(EmptyList.INSTANCE);
        } else {
            combined = Observable.combineLatest(list, ActionTypeMatcher.CLICK_CHECK_FALLBACK);
        }
        // The combined items are mapped together with the DataState that produced them.
        ValuesStateMapper valuesStateMapper = new ValuesStateMapper(dataState, 1);
        return combined.map(new SeldeVanFactory(valuesStateMapper, 7));
    }
}
