/*
 * Turns one entity's id and update time into a single stream of feed item lists. The event types
 * registered for the URI are kept only if they pass the remote filter and the visit-log check, and
 * each is turned into a FeedItemFactory using the repository's client holder. Each factory loads
 * entries for the given entity type, id, update time and filter settings. Each factory's stream is
 * mapped through a ResultUnwrapper, and the latest values of all streams are combined into one
 * emission.
 */
package com.selratia.base.feeder.provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;

import org.joda.time.DateTime;

import app.reactive.FunctionAdapter;
import app.reporting.periods.CombineLatestFunction;

public final class EntityFeedBuilder extends Lambda implements Function1 {
    public final Uri uri;
    public final FeedRepository repository;
    public final EntityType entityType;
    public final ActivityPropagationFilterSettings settings;

    public EntityFeedBuilder(Uri uri, FeedRepository feedRepository, EntityType entityType, ActivityPropagationFilterSettings activityPropagationFilterSettings) {
        super(1);
        this.uri = uri;
        this.repository = feedRepository;
        this.entityType = entityType;
        this.settings = activityPropagationFilterSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        FeedRepository.IdToUpdatedAt idToUpdatedAt = (FeedRepository.IdToUpdatedAt) obj;
        FeedRepository feedRepository = this.repository;
        // toList() fixes the factory list once per call, so the size hint and the loop below see
        // the same factories.
        Iterable factories = FluentIterable.from(FeedEventTypes.feedTypesFor(feedRepository.context.getApplicationContext().getContentResolver(), this.uri)).filter(FeedEventTypes.remoteFilter).filter(new VisitLogPredicate()).transform(new LambdaAdapter(17, feedRepository.clientHolder)).toList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(factories, 10));
        for (FeedItemFactory feedItemFactory : (Iterable<FeedItemFactory>) factories) {
            long id = idToUpdatedAt.getId();
            DateTime updatedAt = idToUpdatedAt.getUpdatedAt();
            io.reactivex.Flowable create = feedItemFactory.load(this.entityType, id, updatedAt, this.settings);
            ResultUnwrapper resultUnwrapper = new ResultUnwrapper(feedRepository);
            arrayList.add(create.map(new LambdaAdapter(19, resultUnwrapper)));
        }
        CombineLatestFunction combiner = new CombineLatestFunction(1, 1);
        // combineLatest emits only after every factory stream has emitted at least once, and then
        // again whenever any of them emits; with no factories it completes without emitting.
        return io.reactivex.Flowable.combineLatest(arrayList, new FunctionAdapter(combiner));
    }
}
