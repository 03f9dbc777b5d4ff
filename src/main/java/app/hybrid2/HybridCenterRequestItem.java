/*
 * One entry of a center request: an optional identifier, a request type and the HybridOperation
 * filters to apply. The constructor requires the request type and filters but allows a null
 * identifier, and equals and hashCode cover all three fields.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import app.hybrid.HybridOperation;

public final class HybridCenterRequestItem {
    public final RequestIdentifier identifier;
    public final RequestType requestType;
    /**
     * Never null, since the constructor rejects null with checkNotNullParameter.
     */
    public final HybridOperation filters;

    public HybridCenterRequestItem(RequestIdentifier identifier, RequestType requestType, HybridOperation filters) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.identifier = identifier;
        this.requestType = requestType;
        this.filters = filters;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HybridCenterRequestItem)) {
            return false;
        }
        HybridCenterRequestItem other = (HybridCenterRequestItem) o;
        RequestIdentifier otherIdentifier = other.identifier;
        if (!Intrinsics.areEqual(this.identifier, otherIdentifier)) {
            return false;
        }
        // Request types are compared by reference.
        if (requestType != other.requestType) {
            return false;
        }
        if (!Intrinsics.areEqual(filters, other.filters)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes identifier.id; a null identifier hashes to
        // 0.
        int result = (identifier == null ? 0 : identifier.id.hashCode()) * 31;
        // Hashing identifier.id gives the same value as RequestIdentifier.hashCode, so equal
        // identifiers hash alike; with no identifier, requestType hash 3 and filters hash 5 give
        // (0*31+3)*31+5 = 98.
        int result1 = (requestType.hashCode() + result) * 31;
        return filters.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "HybridCenterRequestItem(identifier=" + identifier + ", requestType=" + requestType + ", filters=" + filters + ")";
    }
}
