/*
 * Loader that ChatDetailsFunctionAdapter variant 3 calls once load's Single emits; it decides from
 * the preview cache which results the feed receives for one entity. It reads the entry under the
 * key for the entity and filter settings and turns it into a CacheState through
 * loadChatsIfUpdated. A fresh entry is served directly, a stale one is served and then followed by
 * a network fetch, and a missing one is fetched only. The resulting Flowable gets an error hook
 * and an error fallback built from the same CacheState, so a failure still emits the cached data
 * or an empty result.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import cache.CacheLookupResult;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.FeedResult;

import common.IndexedLambda;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;

public final class ChatDetailsLoader extends Lambda implements Function1 {
    public final ChatDetailsRepository repository;
    public final EntityType entityType;
    public final long entityId;
    public final DateTime updatedAt;
    public final ActivityPropagationFilterSettings filterSettings;

    public ChatDetailsLoader(ChatDetailsRepository repository, EntityType entityType, long entityId, DateTime updatedAt, ActivityPropagationFilterSettings filterSettings) {
        super(1);
        this.repository = repository;
        this.entityType = entityType;
        this.entityId = entityId;
        this.updatedAt = updatedAt;
        this.filterSettings = filterSettings;
    }

    @Override
    public final Object invoke(Object value) {
        // ChatDetailsRepository.load always passes TRUE, so from load only the cache-and-network
        // branch runs.
        Boolean enabled = (Boolean) value;
        Intrinsics.checkNotNullParameter(enabled, "enabled");
        io.reactivex.Flowable items;
        if (enabled) {
            ChatDetailsRepository repository = this.repository;
            ChatPreviewCache cache = repository.cache;
            EntityType entityType = this.entityType;
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            DateTime updatedAt = this.updatedAt;
            Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
            String key = ChatPreviewCache.buildCacheKey(entityType, this.entityId, this.filterSettings);
            CacheLookupResult entry = cache.invalidator.get(key);
            CacheState state;
            // Only a missing file is mapped to Absent here. A found file's state comes from
            // loadChatsIfUpdated, and the check below treats an Absent from either path the same
            // way.
            if (entry instanceof CacheLookupResult.Missing) {
                state = CacheState.Absent.INSTANCE;
            } else if (entry instanceof CacheLookupResult.Found.Fresh) {
                // Fresh and stale files are read as such, and both are checked against updatedAt.
                state = cache.loadChatsIfUpdated((CacheLookupResult.Found) entry, updatedAt, key, CacheStateReader.FRESH);
            } else {
                if (!(entry instanceof CacheLookupResult.Found.Stale)) {
                    throw new NoWhenBranchMatchedException();
                }
                state = cache.loadChatsIfUpdated((CacheLookupResult.Found) entry, updatedAt, key, CacheStateReader.STALE);
            }
            boolean absent = Intrinsics.areEqual(state, CacheState.Absent.INSTANCE);
            EntityType itemType = this.entityType;
            long itemId = this.entityId;
            DateTime itemUpdatedAt = this.updatedAt;
            ActivityPropagationFilterSettings settings = this.filterSettings;
            io.reactivex.Flowable flowable;
            // With nothing cached, the feed gets nothing until the fetch emits its single result.
            if (absent) {
                flowable = repository.fetchRemote(itemType, itemId, itemUpdatedAt, settings);
            } else if (state instanceof CacheState.Fresh) {
                flowable = io.reactivex.Flowable.just(ChatDetailsRepository.toFeedResult(((CacheState.Fresh) state).response, itemType, itemId));
            } else {
                if (!(state instanceof CacheState.Stale)) {
                    throw new NoWhenBranchMatchedException();
                }
                // startWith emits the cached Success first and then subscribes to the fetch. The
                // feed therefore gets two results: the stale data at once, then the remote data,
                // or Empty, when the request finishes.
                flowable = repository.fetchRemote(itemType, itemId, itemUpdatedAt, settings).startWith(ChatDetailsRepository.toFeedResult(((CacheState.Stale) state).response, itemType, itemId));
                Intrinsics.checkNotNullExpressionValue(flowable, "startWith(...)");
            }
            // Adapter variant 6 reaches accept's default branch, so the IndexedLambda must be a
            // Function1. It is invoked with the throwable as a side effect before the fallback
            // below replaces the error.
            IndexedLambda errorHandler = new IndexedLambda(9, repository);
            ChatDetailsFunctionAdapter onError = new ChatDetailsFunctionAdapter(6, errorHandler);
            io.reactivex.functions.Consumer onNext = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            io.reactivex.internal.operators.flowable.FlowableDoOnEach withErrorHandler = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(flowable, onNext, onError, onComplete, onComplete);
            // The mapper captures the state read above. Example: a stale entry plus a network
            // error gives Success(cached), then Success(cached) again, then completion; a missing
            // entry plus a network error gives Empty and then completion.
            ChatDetailsErrorMapper errorMapper = new ChatDetailsErrorMapper(this.repository, state, this.entityType, this.entityId);
            ChatDetailsFunctionAdapter fallback = new ChatDetailsFunctionAdapter(7, errorMapper);
            items = new io.reactivex.internal.operators.flowable.FlowableOnErrorReturn<>(withErrorHandler, fallback);
        } else {
            // When the feature is off, the stream emits a Failure result (no items) and never touches the
            // cache or network.
            items = io.reactivex.Flowable.just(new FeedResult.Failure<>());
        }
        return items;
    }
}
