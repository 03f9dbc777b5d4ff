/*
 * Function whose behaviour is picked by variant. Variant 0 maps an ActivityType to a
 * FeedSubscription built from that type's query source and the stored URI. Every other variant
 * maps a participant id to an insert builder for the stored URI that also sets the current user's
 * id.
 */
package com.selratia.base.feeder.provider;

import android.net.Uri;

import com.selratia.base.util.CachedValues;
import com.google.common.base.Function;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;

import app.content.sources.FeedQueries;
import app.content.sources.ActivityType;
import app.content.sources.QuerySource;

public final class FeedItemFunction implements Function {
    public final int variant;
    public final Uri uri;

    public FeedItemFunction(int i, Uri uri) {
        this.variant = i;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                ActivityType activityType = (ActivityType) obj;
                // The cast requires FeedQueries.sourceOf to return a UriQuerySource for this type;
                // any other kind of source throws ClassCastException.
                return new FeedSubscription((QuerySource.UriQuerySource) FeedQueries.sourceOf(activityType), activityType, this.uri);
            default:
                ContentInsertBuilder create = ContentBuilderFactory.create(this.uri);
                ContentValuesHelper.put(create.values, (Long) obj, "participant_id");
                // The current user is read from the cache each time apply runs, not when the
                // function is created.
                ContentValuesHelper.put(create.values, CachedValues.currentUser.get().get().id, "user_id");
                return create;
        }
    }
}
