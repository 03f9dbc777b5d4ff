/*
 * Holds an event type, a URI and an immutable copy of a query source's source URIs, all set once
 * at construction.
 */
package com.selratia.base.feeder.provider;

import android.net.Uri;

import app.content.sources.ActivityType;
import app.content.sources.QuerySource.UriQuerySource;
import com.google.common.collect.ImmutableList;

public final class FeedSubscription {

    public final ActivityType eventType;
    public final Uri uri;
    public final ImmutableList projections;

    public FeedSubscription(UriQuerySource source , ActivityType type , Uri u) {
        eventType = type;
        uri = u;
        projections = ImmutableList.copyOf(source.sourceUris);

    }

}
