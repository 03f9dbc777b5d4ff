/*
 * One item of a centers response: the identifier of the request it answers, its payload and its
 * ActionableItems. equals treats every field as nullable, but hashCode reads identifier.id
 * directly and so needs a non-null identifier.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseItem<T> {
    public final RequestIdentifier identifier;
    public final T data;
    public final ActionableItems centersActionableItems;

    /**
     * No null checks, so a null identifier is accepted here even though hashCode cannot handle
     * one.
     */
    public ResponseItem(RequestIdentifier requestIdentifier, T t, ActionableItems actionableItems) {
        this.identifier = requestIdentifier;
        this.data = t;
        this.centersActionableItems = actionableItems;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResponseItem)) {
            return false;
        }
        ResponseItem other = (ResponseItem) o;
        RequestIdentifier otherIdentifier = other.identifier;
        if (!Intrinsics.areEqual(this.identifier, otherIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(centersActionableItems, other.centersActionableItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing identifier.id gives the same value as RequestIdentifier.hashCode; id hash 1,
        // data hash 2 and null actionable items give (1*31+2)*31+0 = 1023.
        int result = identifier.id.hashCode() * 31;
        T data = this.data;
        int result1 = (result + (data == null ? 0 : data.hashCode())) * 31;
        ActionableItems centersActionableItems = this.centersActionableItems;
        return result1 + (centersActionableItems != null ? centersActionableItems.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ResponseItem(identifier=" + identifier + ", data=" + data + ", centersActionableItems=" + centersActionableItems + ")";
    }
}
