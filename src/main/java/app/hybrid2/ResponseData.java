/*
 * Pairs a payload with its ActionableItems, both nullable, with value-based equality, hashing and
 * toString. It has the same shape as DataWithActionableItems but holds ActionableItems instead of
 * EntityActionableItems.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseData<T> {
    public final T data;
    public final ActionableItems actionableItems;

    public ResponseData(T t, ActionableItems actionableItems) {
        this.data = t;
        this.actionableItems = actionableItems;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResponseData)) {
            return false;
        }
        ResponseData other = (ResponseData) o;
        Object otherData = other.data;
        // areEqual is null-safe, so two null payloads match.
        if (!Intrinsics.areEqual(this.data, otherData)) {
            return false;
        }
        if (!Intrinsics.areEqual(actionableItems, other.actionableItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        T data = this.data;
        // Data hash 2 with null actionableItems gives 2*31+0 = 62.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        ActionableItems actionableItems = this.actionableItems;
        return result + (actionableItems != null ? actionableItems.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ResponseData(data=" + data + ", actionableItems=" + actionableItems + ")";
    }
}
