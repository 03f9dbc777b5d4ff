/*
 * Holds a payload together with its source, which is never null, and optional actionable items.
 * CentersLoader builds it from cache entries with a cached ApiResponse that carries the freshness,
 * and remote fetches emit it directly. Equality and hashing cover all three fields, so
 * HybridCenterDataLoading can compare it by value.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;

final public class SourcedData<T> {
    public SourcedData(ApiResponse source, T data, ActionableItems actionableItems) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.payload = data;
        this.actionableItems = actionableItems;
    }

    public final ApiResponse source;

    public final T payload;

    public final ActionableItems actionableItems;

    @Override
    public final String toString() {
        return "Data(source=" + this.source + ", payload=" + this.payload + ", actionableItems=" + this.actionableItems + ')';
    }

    @Override
    public final int hashCode() {
        int result = this.source.hashCode();
        result = 31 * result + (this.payload == null ? 0 : this.payload.hashCode());
        result = 31 * result + (this.actionableItems == null ? 0 : this.actionableItems.hashCode());
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (!(obj instanceof SourcedData))
                return false;
            SourcedData that = (SourcedData)obj;
            if (!Intrinsics.areEqual(this.source, that.source))
                return false;
            if (!Intrinsics.areEqual(this.payload, that.payload))
                return false;
            if (!Intrinsics.areEqual(this.actionableItems, that.actionableItems))
                return false;
        }
        return true;
    }
}
