/*
 * Holds response items keyed in a LinkedHashMap, which keeps insertion order, together with the
 * response metadata. It adds value-based equals, hashCode and toString over the two fields.
 */
package app.hybrid2;

import java.util.LinkedHashMap;

public final class HybridCenterRequestToResponseData<T> {
    public final LinkedHashMap items;
    public final CentersResponseMetadata metadata;

    public HybridCenterRequestToResponseData(LinkedHashMap items, CentersResponseMetadata metadata) {
        this.items = items;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HybridCenterRequestToResponseData)) {
            return false;
        }
        HybridCenterRequestToResponseData other = (HybridCenterRequestToResponseData) o;
        LinkedHashMap otherItems = other.items;
        // LinkedHashMap equality ignores order, so maps with the same entries in different
        // insertion order are equal and hash the same.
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
        // Both fields must be non-null here and in equals, though the constructor does not check
        // them.
        int result = items.hashCode() * 31;
        return metadata.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HybridCenterRequestToResponseData(items=" + items + ", metadata=" + metadata + ")";
    }
}
