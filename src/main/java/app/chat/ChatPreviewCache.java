/*
 * Stores chat previews as JSON files keyed per entity, and on a cache hit decides whether the
 * stored copy still matches the entity's current update time. buildCacheKey derives the file key
 * from the entity type, the id and the optional propagation filter. loadChatsIfUpdated parses a
 * found entry with Gson into ResponseWithUpdatedAt and reports any parse failure. When the stored
 * timestamp equals the one given, it hands the parsed response to the caller's mapping function,
 * for example one producing CacheState.Fresh or Stale. Otherwise it removes the named files and
 * answers CacheState.Absent.
 */
package app.chat;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import cache.CacheLookupResult;
import cache.FileCache;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ChatPreviewCache {
    public final Gson gson;
    public final FileCache invalidator;
    public final GatheringReporter interactions;

    public static final class ResponseWithUpdatedAt {

        @SerializedName("chat_feed_items_response")
        private final ChatFeedItemResponse chats;

        @SerializedName("entity_updated_at")
        private final DateTime updatedAt;

        public ResponseWithUpdatedAt(DateTime updatedAt, ChatFeedItemResponse chats) {
            Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
            Intrinsics.checkNotNullParameter(chats, "chats");
            this.updatedAt = updatedAt;
            this.chats = chats;
        }

        public final ChatFeedItemResponse getChats() {
            return this.chats;
        }

        public final DateTime getUpdatedAt() {
            return this.updatedAt;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResponseWithUpdatedAt)) {
                return false;
            }
            ResponseWithUpdatedAt responseWithUpdatedAt = (ResponseWithUpdatedAt) obj;
            if (!Intrinsics.areEqual(this.updatedAt, responseWithUpdatedAt.updatedAt)) {
                return false;
            }
            if (Intrinsics.areEqual(this.chats, responseWithUpdatedAt.chats)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines as chats hash + 31 × updatedAt hash, matching the two fields compared in
            // equals.
            return this.chats.hashCode() + (this.updatedAt.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ResponseWithUpdatedAt(updatedAt=" + this.updatedAt + ", chats=" + this.chats + ")";
        }
    }

    public ChatPreviewCache(Gson gson, FileCache fileCache, GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.gson = gson;
        this.invalidator = fileCache;
        this.interactions = interactions;
    }

    /**
     * Example: DEAL, 42 and no settings give "deal_|_42_|_". With includeContacts=true and
     * includeDeals=false the result is
     * "deal_|_42_|__|_include_contacts=true_|_include_deals=false", so each filter combination
     * gets its own cache entry.
     */
    public static String buildCacheKey(EntityType entityType, long j, ActivityPropagationFilterSettings activityPropagationFilterSettings) {
        String str;
        switch (entityType) {
            case LEAD:
                str = "lead";
                break;
            case CONTACT:
                str = "contact";
                break;
            case DEAL:
                str = "deal";
                break;
            default:
                // Any entity type besides lead, contact and deal throws instead of producing a
                // key.
                throw new NoWhenBranchMatchedException();
        }
        String valueOf = String.valueOf(j);

        if (activityPropagationFilterSettings == null) {
            String str2 = str + "_|_" + valueOf + "_|_";

            return str2;
        }
        String str3 = "include_contacts=" + activityPropagationFilterSettings.getIncludeContacts() + "_|_include_deals=" + activityPropagationFilterSettings.getIncludeDeals();

        return str + "_|_" + valueOf + "_|__|_" + str3;
    }

    /**
     * found holds the cached text, dateTime is the entity's current update time, str names the
     * files dropped on mismatch, and function1 turns a still-valid response into the returned
     * state.
     */
    public final CacheState loadChatsIfUpdated(CacheLookupResult.Found found, DateTime dateTime, String str,
                                               Function1<? super ResponseWithUpdatedAt, ? extends CacheState> function1) {
        ResponseWithUpdatedAt responseWithUpdatedAt;
        try {
            responseWithUpdatedAt = this.gson.fromJson(found.content(), ResponseWithUpdatedAt.class);
        } catch (JsonParseException e) {
            this.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.CHAT_PREVIEWS_CACHE_JSON_PARSE_EXCEPTION, null, e));
            responseWithUpdatedAt = null;
        }
        // Gson returns null for empty input, so an empty file also ends as Absent, without the
        // files being removed.
        if (responseWithUpdatedAt == null) {
            return CacheState.Absent.INSTANCE;
        }
        // Joda DateTime equality compares both the instant and the chronology, so the same instant
        // stored in another time zone counts as changed and invalidates the entry.
        if (Intrinsics.areEqual(responseWithUpdatedAt.getUpdatedAt(), dateTime)) {
            return (CacheState) function1.invoke(responseWithUpdatedAt);
        }
        // Stale files are deleted before returning, so a later lookup under this name misses
        // instead of re-parsing outdated data.
        this.invalidator.removeFiles(str);
        return CacheState.Absent.INSTANCE;
    }
}
