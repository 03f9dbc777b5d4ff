/*
 * Holds the list of response items and the response metadata, with value-based equality, hashing
 * and toString over both.
 */
package app.hybrid2;

import java.util.ArrayList;

public final class HybridCenterResponse<T> {
    public final ArrayList items;
    public final CentersResponseMetadata metadata;

    public HybridCenterResponse(ArrayList arrayList, CentersResponseMetadata centerResponseMetadata) {
        this.items = arrayList;
        this.metadata = centerResponseMetadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HybridCenterResponse)) {
            return false;
        }
        HybridCenterResponse other = (HybridCenterResponse) o;
        ArrayList otherItems = other.items;
        // ArrayList equality depends on order, unlike the map in
        // HybridCenterRequestToResponseData: [a, b] and [b, a] differ.
        if (!this.items.equals(otherItems)) {
            return false;
        }
        if (!metadata.equals(other.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines with multiplier 31; a null items or metadata field throws NullPointerException
        // here.
        int result = items.hashCode() * 31;
        return metadata.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HybridCenterResponse(items=" + items + ", metadata=" + metadata + ")";
    }
}
