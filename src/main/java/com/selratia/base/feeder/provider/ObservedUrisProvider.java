/*
 * Supplies the two lazily computed values of a FeedProvider. Kind 0 gathers the URIs its
 * subscriptions observe, and any other kind finds the request for the entity the feed URI belongs
 * to. Both read the provider's fields when invoked, so they run on the first access of the lazy,
 * not at construction.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.ImmutableList;

import provider.UriRoute;

import java.util.ArrayList;
import java.util.List;

public final class ObservedUrisProvider extends Lambda implements Function0 {
    public final int kind;
    public final FeedProvider feed;

    public ObservedUrisProvider(FeedProvider feed, int kind) {
        super(0);
        this.kind = kind;
        this.feed = feed;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // All URIs observed by the feed subscriptions.
                    Object value = feed.feedSpecs.getValue();
                    Iterable iterable = (Iterable) (List) value;
                    ArrayList uris = new ArrayList<>();
                    for (FeedSubscription subscription : (Iterable<FeedSubscription>) iterable) {
                        ImmutableList observedUris = subscription.projections;
                        CollectionsKt.addAll(uris, observedUris);
                    }
                    // toSet drops duplicates when several subscriptions name the same URI.
                    return CollectionsKt.toSet(uris);
                }
            default:
                {
                    // The entity the feed URI belongs to, if any.
                    UriRoute row = CollectionsKt.firstOrNull(ProviderTables.indexLookup.lookup(feed.uri).routes());
                    // Only the first matching route is used; with no route the result is null,
                    // which loadInBackground treats as a feed with no entity scope.
                    return row != null ? row.request : null;
                }
        }
    }
}
