/*
 * Reads the related entity's row from its URI and maps the first row into the id and update time
 * pair that EntityFeedBuilder takes as input.
 */
package com.selratia.base.feeder.provider;

import android.net.Uri;

import app.onboarding.MultiCallback;
import cursors.SafeCursor;
import provider.UriRequest;
import query.QueryBuilder;

import java.util.concurrent.Callable;

public final class RelatedEntityLoader implements Callable {
    public final FeedRepository repository;
    public final UriRequest relatedEntityUri;

    public RelatedEntityLoader(FeedRepository feedRepository, UriRequest relatedEntityUri) {
        this.repository = feedRepository;
        this.relatedEntityUri = relatedEntityUri;
    }

    @Override
    public final Object call() {
        FeedRepository feedRepository = this.repository;
        UriRequest uriSource = this.relatedEntityUri;
        Uri uri = uriSource.getUri();
        SafeCursor cursor = new QueryBuilder(uri).query(feedRepository.context);
        org.chalup.microorm.MicroOrm queryStore = feedRepository.queryStore;
        // MicroOrm fills the pair from the id and updated_at columns, and null is passed as the
        // default value.
        return (FeedRepository.IdToUpdatedAt) cursor.firstOrDefault(new MultiCallback(queryStore, FeedRepository.IdToUpdatedAt.class), null);
    }
}
