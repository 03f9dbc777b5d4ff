package com.selratia.base.feeder.provider;

import android.net.Uri;

import app.content.sources.ActivityType;
import app.content.sources.QuerySource.UriQuerySource;
import com.google.common.collect.i1_2;
import com.google.common.collect.j3_2;

/**
 * Holds an activity type, its URI and the source URIs of the query source, read once when the
 * subscription is made.
 */
public final class FeedSubscription {

    public final ActivityType eventType;
    public final Uri uri;
    public final j3_2 projections;

    public FeedSubscription(UriQuerySource source , ActivityType type , Uri u) {
        eventType = type;
        uri = u;
        // Computed from source.sourceUris when the object is built.
        projections = i1_2.q(source.sourceUris);

    }

}
