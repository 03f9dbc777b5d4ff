/*
 * Request body for a batch of center queries, which Gson serialises as an object with an items
 * array and a meta object. It keeps the list and metadata as given and gives value equality over
 * both.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class HybridCenterRequest {
    @com.google.gson.annotations.SerializedName("items")
    private final List<HybridCenterRequestItem> items;
    @com.google.gson.annotations.SerializedName("meta")
    private final HybridCenterRequestMetadata meta;

    /**
     * The list is stored by reference, so later changes to it show up in this request.
     */
    public HybridCenterRequest(ArrayList<HybridCenterRequestItem> arrayList, HybridCenterRequestMetadata requestMeta) {
        this.items = arrayList;
        this.meta = requestMeta;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HybridCenterRequest)) {
            return false;
        }
        HybridCenterRequest other = (HybridCenterRequest) o;
        if (!Intrinsics.areEqual(items, other.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(meta, other.meta)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which uses null-safe areEqual, hashCode calls methods on both fields, so
        // it needs them non-null.
        int result = items.hashCode() * 31;
        return meta.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HybridCenterRequest(items=" + items + ", meta=" + meta + ")";
    }
}
