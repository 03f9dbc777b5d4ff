/*
 * Reduces a SyncData batch to one multimap per group, mapping entity type to entity ids. Two
 * batches that touch the same entities in the same order therefore yield equal keys, whatever
 * their payloads.
 */
package app.sync2;

import com.google.common.collect.ImmutableListMultimap;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class SyncDataKey {
    public final ImmutableListMultimap createdKeys;
    public final ImmutableListMultimap updatedKeys;
    public final ImmutableListMultimap deletedKeys;

    /**
     * The three groups are indexed independently, in created, updated, deleted order. The maps are
     * raw-typed but hold String keys and values.
     */
    public SyncDataKey(app.sync2.SyncData syncData) {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        createdKeys = SyncKeyIndexer.indexByKey(syncData.getCreated());
        updatedKeys = SyncKeyIndexer.indexByKey(syncData.getUpdated());
        deletedKeys = SyncKeyIndexer.indexByKey(syncData.getDeleted());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyncDataKey)) {
            return false;
        } else {
            SyncDataKey key = (SyncDataKey) other;
            if (!Intrinsics.areEqual(createdKeys, key.createdKeys)) {
                return false;
            } else if (!Intrinsics.areEqual(updatedKeys, key.updatedKeys)) {
                return false;
            } else {
                return Intrinsics.areEqual(deletedKeys, key.deletedKeys);
            }
        }
    }

    public int hashCode() {
        var result = createdKeys.hashCode() * 31;
        var updatedHash = updatedKeys.hashCode();
        return (result + updatedHash) * 31 + deletedKeys.hashCode();
    }

    public String toString() {
        return "SyncDataKey(created=" + createdKeys + ", updated=" + updatedKeys + ", deleted=" + deletedKeys + ")";
    }

    public static final class SyncKeyIndexer {
        // Groups the entity ids of the changes by entity type.
        public static final ImmutableListMultimap indexByKey(Collection syncChanges) {
            // The builder keeps keys in first-seen order and ids in change order; changes (deal,
            // 7), (contact, 3), (deal, 9) index as deal to [7, 9] and contact to [3].
            ImmutableListMultimap.Builder builder = new ImmutableListMultimap.Builder<>();

            var iterator = syncChanges.iterator();

            while (iterator.hasNext()) {
                var change = (SyncChange) iterator.next();
                // Guava immutable multimaps reject nulls, so a change with a null entity type or
                // id makes put throw.
                builder.put(change.metadata.getEntityType(), change.metadata.getEntityId());
            }

            var result = builder.build();
            Intrinsics.checkNotNullExpressionValue(result, "build(...)");
            return result;
        }
    }
}
