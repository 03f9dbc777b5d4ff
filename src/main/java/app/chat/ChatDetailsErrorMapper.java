/*
 * Error fallback that ChatDetailsLoader installs through onErrorReturn with adapter variant 7.
 * When the cache or network stream fails, it turns the cache state captured before the fetch into
 * the value emitted in place of the error. Fresh and stale cached responses become a Success
 * result for the same entity, and an absent cache yields Empty, so the subscriber receives a
 * result instead of the error.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.FeedResult;

import kotlin.NoWhenBranchMatchedException;

public final class ChatDetailsErrorMapper extends Lambda implements Function1 {
    public final ChatDetailsRepository repository;
    public final CacheState result;
    public final EntityType entityType;
    public final long entityId;

    public ChatDetailsErrorMapper(ChatDetailsRepository repository, CacheState result, EntityType entityType, long entityId) {
        super(1);
        this.repository = repository;
        this.result = result;
        this.entityType = entityType;
        this.entityId = entityId;
    }

    @Override
    public final Object invoke(Object error) {
        // The throwable only has to be non-null; its type and message have no effect on the
        // result.
        Intrinsics.checkNotNullParameter((Throwable) error, "it");
        repository.getClass();
        CacheState cacheState = this.result;
        boolean fresh = cacheState instanceof CacheState.Fresh;
        EntityType entityType = this.entityType;
        long entityId = this.entityId;
        FeedResult feedResult;
        if (fresh) {
            feedResult = ChatDetailsRepository.toFeedResult(((CacheState.Fresh) cacheState).response, entityType, entityId);
        } else if (cacheState instanceof CacheState.Stale) {
            feedResult = ChatDetailsRepository.toFeedResult(((CacheState.Stale) cacheState).response, entityType, entityId);
        } else {
            // CacheState is handled as exactly three cases; any other instance throws here instead
            // of returning a result.
            if (!Intrinsics.areEqual(cacheState, CacheState.Absent.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            feedResult = new FeedResult.Empty<>();
        }
        return feedResult;
    }
}
