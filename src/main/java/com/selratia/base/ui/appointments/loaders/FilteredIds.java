/*
 * A value holder that pairs a set of ids with an offline-fallback flag, with equality, hashing and
 * text form over both fields.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

public final class FilteredIds {
    public final Set<Long> ids;
    public final boolean offlineFallbackData;

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) return true;
        if (!(p1 instanceof FilteredIds)) return false;
        FilteredIds other = (FilteredIds) p1;
        Set<Long> otherIds = other.ids;
        if (!Intrinsics.areEqual(this.ids, otherIds)) return false;
        if (this.offlineFallbackData != other.offlineFallbackData) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the same two fields that equals compares; the set contributes its
        // content-based hashCode.
        return Boolean.hashCode(this.offlineFallbackData) + this.ids.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FilteredIds(ids=").append(this.ids).append(", offlineFallbackData=");
        builder.append(this.offlineFallbackData).append(')');
        return builder.toString();
    }

    public FilteredIds(boolean offlineFallbackData, Set ids) {
        // A null set is rejected here with an exception, which lets equals, hashCode and toString
        // use ids without null checks.
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
        this.offlineFallbackData = offlineFallbackData;
    }
}
