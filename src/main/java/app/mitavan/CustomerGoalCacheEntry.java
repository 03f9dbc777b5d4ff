/*
 * Pairs a stored goal with its cache metadata as one row, with both parts mapped by the ORM as
 * Embedded objects from the same columns set. CachedMitaVanSource reads the metadata's updatedAt
 * for the age check, and reads the goal for the validity check and the emitted state.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class that represents the cache entry for the selected customer goals.
 */
public final class CustomerGoalCacheEntry {

    @org.chalup.microorm.annotations.Embedded
    private final CustomerGoalModel data;

    @org.chalup.microorm.annotations.Embedded
    private final CustomerGoalCacheMetadata cacheMetadata;

    /**
     * Both parts are required; a null argument throws before any field is assigned.
     */
    public CustomerGoalCacheEntry(CustomerGoalModel data, CustomerGoalCacheMetadata cacheMetadata) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(cacheMetadata, "cacheMetadata");
        this.data = data;
        this.cacheMetadata = cacheMetadata;

    }

    public final CustomerGoalCacheMetadata getCacheMetadata() {
        return this.cacheMetadata;
    }

    public final CustomerGoalModel getData() {
        return this.data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomerGoalCacheEntry)) {
            return false;
        }

        CustomerGoalCacheEntry entry = (CustomerGoalCacheEntry) other;
        // areEqual compares through equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.data, entry.data)) {
            return false;
        } else if (!Intrinsics.areEqual(this.cacheMetadata, entry.cacheMetadata)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*h(data)+h(cacheMetadata), calling hashCode on both fields directly and
        // relying on the constructor's non-null checks.
        return (((this.data.hashCode() * 31) + this.cacheMetadata.hashCode()));
    }

    @Override
    public final String toString() {
        return "CustomerGoalCacheEntry(data=" + this.data
                + ", cacheMetadata=" + this.cacheMetadata + ')';
    }
}
