package com.selratia.base.feeder.provider;

import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.j3_2;

import entities.RelatedEntityRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 gives the set of URIs to observe and any other kind gives the related entity URI.
 */
public final class ObservedUrisProvider extends fv.l_2 implements ev.a_2 {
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
                        j3_2 observedUris = subscription.observedUris;
                        // URIs from several subscriptions are merged into one list first, so
                        // duplicates collapse when it becomes a set below.
                        su.p_2.s(uris, observedUris);
                    }
                    return su.q_2.j0(uris);
                }
            default:
                {
                    // The entity the feed URI belongs to, if any.
                    RelatedEntityRow row = (RelatedEntityRow) su.q_2.E(ProviderTables.indexLookup.forUri(feed.uri).list());
                    return row != null ? row.entityUri : null;
                }
        }
    }
}
