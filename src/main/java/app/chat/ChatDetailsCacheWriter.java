/*
 * Side-effect step in ChatDetailsRepository.fetchRemote, reached through
 * ChatDetailsFunctionAdapter variant 4 as the onNext hook, that stores a successful remote
 * response in the preview cache. It captures the entity type, id, filter settings and the
 * updatedAt passed to load. It pairs the response with that timestamp and writes the pair as JSON
 * under the cache key. It returns Unit, so the stream value passes on unchanged to the mapping
 * step.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.Optional;

import org.joda.time.DateTime;

public final class ChatDetailsCacheWriter extends Lambda implements Function1 {
    public final ChatDetailsRepository repository;
    public final EntityType entityType;
    public final long entityId;
    public final DateTime updatedAt;
    public final ActivityPropagationFilterSettings filterSettings;

    public ChatDetailsCacheWriter(ChatDetailsRepository repository, EntityType entityType, long entityId, DateTime updatedAt, ActivityPropagationFilterSettings filterSettings) {
        super(1);
        this.repository = repository;
        this.entityType = entityType;
        this.entityId = entityId;
        this.updatedAt = updatedAt;
        this.filterSettings = filterSettings;
    }

    @Override
    public final Object invoke(Object value) {
        Optional fetched = (Optional) value;
        Intrinsics.checkNotNullParameter(fetched, "fetched");
        // An absent Optional, for example after a missing auth token in ChatDetailsFetcher, writes
        // nothing, so any earlier entry under the key is left as it was.
        if (fetched instanceof Optional.Present) {
            ChatPreviewCache cache = repository.cache;
            ChatFeedItemResponse response = (ChatFeedItemResponse) ((Optional.Present) fetched).value;
            EntityType entityType = this.entityType;
            Intrinsics.checkNotNullParameter(entityType, "entityType");
            DateTime updatedAt = this.updatedAt;
            Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
            Intrinsics.checkNotNullParameter(response, "response");
            ChatPreviewCache.ResponseWithUpdatedAt entry = new ChatPreviewCache.ResponseWithUpdatedAt(updatedAt, response);
            String json = cache.gson.toJson(entry);
            // Built from the same three inputs as the key ChatDetailsLoader reads, so the next
            // load for this entity and these filter settings finds this entry.
            String key = ChatPreviewCache.buildCacheKey(entityType, this.entityId, filterSettings);
            Intrinsics.checkNotNull(json);
            cache.invalidator.put(key, json);
        }
        return Unit.INSTANCE;
    }
}
