/*
 * Looks up the updated_at time of local leads, contacts or deals by local id through a
 * ContentResolver. EntityInfo is the value key, made of a type and a local id. loadEntityInfos
 * keeps only the requested type from its input, queries that type's provider URI for those ids,
 * and rekeys the returned id-to-time map by EntityInfo. Callers ask once per type and merge the
 * results, as LookupResultsSupplier does for leads and contacts.
 */
package com.selratia.base.provider.phonelookup;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.filtering2.filter_ui_parts_providers.MultiFunctionAdapter;
import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import query.QueryBuilder;

public final class EntityInfoLoader {

    /**
     * Equality and hash use both fields, so the same local id under two types gives two distinct
     * keys.
     */
    public static final class EntityInfo {
        public final EntityType type;
        public final long localId;

        public EntityInfo(long localId, EntityType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof EntityInfo)) {
                return false;
            }

            EntityInfo other = (EntityInfo)o;
            return type == other.type && localId == other.localId;
        }

        @Override
        public final int hashCode() {
            int result = type.hashCode();
            // Combines the same two fields that equals compares, with a multiplier of 31, so equal
            // objects always have equal hashes.
            return 31 * result + Long.hashCode(localId);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("EntityInfo(type=");
            builder.append(type);
            builder.append(", localId=");
            builder.append(localId);
            builder.append(')');
            return builder.toString();
        }
    }

    public final ContentResolver resolver;

    public EntityInfoLoader(ContentResolver contentResolver) {
        resolver = contentResolver;
    }

    /**
     * Loads the update time of the local entities of {@code entityType} found in
     * {@code entities}, keyed by their entity info.
     */

    public final Map loadEntityInfos(
            ArrayList<EntityInfo> entities,
            EntityType entityType
        ) {
        final Map result;

        ArrayList<EntityInfo> filteredInfos = new ArrayList<>();

        // Entries of other types are dropped, but duplicates stay, so one id can appear twice in
        // the IN list.
        for (EntityInfo info : entities) {
            if (info.type == entityType) {
                filteredInfos.add(info);
            }
        }

        // An empty selection returns an empty map without touching the resolver, so the type
        // switch below runs only when at least one entity matches.
        if (!filteredInfos.isEmpty()) {
            ArrayList<Long> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredInfos, 10));

            for (EntityInfo info : filteredInfos) {
                ids.add(Long.valueOf(info.localId));
            }

            final Uri contentUri;

            // Only LEAD, CONTACT and DEAL have a URI; any other type with matching entities throws
            // NoWhenBranchMatchedException.
            switch (entityType) {
                case LEAD:
                    contentUri = ProviderContract.LeadUris2.CONTENT_URI;
                    break;
                case CONTACT:
                    contentUri = ProviderContract.ContactUris.CONTENT_URI;
                    break;
                case DEAL:
                    contentUri = ProviderContract.BookingInsertUri.CONTENT_URI;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            QueryBuilder builder = new QueryBuilder(contentUri);

            builder.columns("_id", "updated_at");
            // Ids that have no row at the URI are absent from the result, so callers must treat a
            // missing key as not found.
            builder.whereIn("_id", ids);

            // Each returned row becomes one entry, keyed by ID_READER with its value from
            // UPDATED_AT_READER, each reader wrapped in a MultiFunctionAdapter.
            LinkedHashMap updatedAts = builder.execute(resolver).toMap(
                    new MultiFunctionAdapter(27, CursorFieldMapper.ID_READER),
                    new MultiFunctionAdapter(28, CursorFieldMapper.UPDATED_AT_READER)
                );

            result = new LinkedHashMap<>(MapsKt.mapCapacity(updatedAts.size()));

            // The keys are rebuilt as EntityInfo with the requested type; e.g. a LEAD query
            // returning row 42 yields EntityInfo(type=LEAD, localId=42). Insertion order follows
            // the query's rows.
            for (Map.Entry entry : (Set<Map.Entry>) updatedAts.entrySet()) {
                result.put(new EntityInfo(((Number) entry.getKey()).longValue(), entityType), entry.getValue());
            }
        } else {
            result = MapsKt.emptyMap();
        }

        return result;
    }
}
