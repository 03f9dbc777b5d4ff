package app.sync2;

import com.google.common.collect.j1_2;
import com.google.common.collect.r1_2;

import app.collectionutil.k_2;

import java.util.Collection;

/**
 * Summarises a SyncData by entity ids grouped by entity type, per change kind, so two batches
 * touching the same entities compare equal even when their payloads differ.
 */
public final class SyncDataKey {
    public final j1_2 createdKeys;
    public final j1_2 updatedKeys;
    public final j1_2 deletedKeys;

    public SyncDataKey(app.sync2.SyncData syncData) {
        k_2.f(syncData, "syncData");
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
            if (!k_2.a(createdKeys, key.createdKeys)) {
                return false;
            } else if (!k_2.a(updatedKeys, key.updatedKeys)) {
                return false;
            } else {
                return k_2.a(deletedKeys, key.deletedKeys);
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

    /**
     * Builds the per-type id groups used by SyncDataKey.
     */
    public static final class SyncKeyIndexer {
        // Groups the entity ids of the changes by entity type.
        public static final j1_2 indexByKey(Collection syncChanges) {
            r1_2.a_2 builder = new r1_2.a_2<>();

            var iterator = syncChanges.iterator();

            while (iterator.hasNext()) {
                // Every element must be a SyncChange, or the cast throws.
                var change = (SyncChange) iterator.next();
                builder.c(change.metadata.getEntityType(), change.metadata.getEntityId());
            }

            var result = builder.a();
            k_2.e(result, "build(...)");
            return (j1_2) result;
        }
    }
}
