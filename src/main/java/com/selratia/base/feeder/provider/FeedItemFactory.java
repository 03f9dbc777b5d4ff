/*
 * Contract for loading one entity's timeline entries as a Flowable; EntityFeedBuilder maps each
 * emission as a FeedResult.
 */
package com.selratia.base.feeder.provider;

import com.selratia.base.api.model.EntityType;

import org.joda.time.DateTime;

import app.timeline.TimelineEntry;

public interface FeedItemFactory<T extends TimelineEntry> {
    io.reactivex.Flowable load(
        EntityType entityType,
        long recordId,
        DateTime updatedAt,
        ActivityPropagationFilterSettings settings);
}
