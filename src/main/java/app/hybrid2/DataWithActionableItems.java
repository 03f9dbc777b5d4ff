/*
 * Immutable pair of a payload and its EntityActionableItems counts, with value-based equals,
 * hashCode and toString over both fields. Either field may be null; comparison treats null as a
 * value of its own and hashing maps it to 0.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

public final class DataWithActionableItems<T> {
    public final T data;
    public final EntityActionableItems actionableItems;

    public DataWithActionableItems(T t, EntityActionableItems actionableItems) {
        this.data = t;
        this.actionableItems = actionableItems;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataWithActionableItems)) {
            return false;
        }
        DataWithActionableItems other = (DataWithActionableItems) o;
        Object otherData = other.data;
        // areEqual is null-safe, so two pairs with null data match on that field.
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
        // Combines with multiplier 31: data hash 5 and items hash 7 give 5*31+7 = 162.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        EntityActionableItems actionableItems = this.actionableItems;
        return result + (actionableItems != null ? actionableItems.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DataWithActionableItems(data=" + data + ", actionableItems=" + actionableItems + ")";
    }
}
