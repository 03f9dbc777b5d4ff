/*
 * Holds the updated_at and company_id columns of a cached goal row, mapped by the ORM through
 * Column annotations. updatedAt is what CachedMitaVanSource compares against the TTL. companyId
 * has no getter and only takes part in equality, hashing and text output.
 */
package app.mitavan;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

/**
 * Data class that contains the company id and
 * the updated time used to store the {@link CustomerGoalCacheEntry} in the storage.
 */
public final class CustomerGoalCacheMetadata {

    @org.chalup.microorm.annotations.Column("updated_at")
    private final DateTime updatedAt;

    @org.chalup.microorm.annotations.Column("company_id")
    private final long companyId;

    /**
     * updatedAt must not be null; companyId is a primitive and needs no check.
     */
    public CustomerGoalCacheMetadata(DateTime updatedAt, long companyId) {
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.updatedAt = updatedAt;
        this.companyId = companyId;
    }

    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomerGoalCacheMetadata)) {
            return false;
        }

        CustomerGoalCacheMetadata metadata = (CustomerGoalCacheMetadata) other;
        // DateTime equality also compares the chronology and time zone, so the same instant in
        // another zone is not equal.
        if (!Intrinsics.areEqual(this.updatedAt, metadata.updatedAt)) {
            return false;
        } else if (this.companyId != metadata.companyId) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*h(updatedAt)+h(companyId), matching the fields compared in equals.
        return (this.updatedAt.hashCode() * 31)
            + Long.hashCode(this.companyId);
    }

    @Override
    public final String toString() {
        return "CustomerGoalCacheMetadata(updatedAt=" + this.updatedAt
                + ", companyId=" + this.companyId + ')';
    }
}
