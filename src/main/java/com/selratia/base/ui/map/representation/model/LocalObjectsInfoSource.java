/*
 * Declares a source that turns a stream of map data requests into LocalObjectsInfo snapshots, plus
 * a countObjects call over a list of specs. LocalObjectsInfo flattens a list of
 * LocalObjectsInfoPart into one immutable multimap from entity type to server ids.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;

public interface LocalObjectsInfoSource {

    final class LocalObjectsInfo {
        /**
         * Shared instance with an empty lookup, built from Kotlin's empty list.
         */
        public static final LocalObjectsInfo EMPTY = new LocalObjectsInfo(EmptyList.INSTANCE);
        public final com.google.common.collect.ImmutableSetMultimap lookup;

        public LocalObjectsInfo(List<LocalObjectsInfoPart> parts) {
            Intrinsics.checkNotNullParameter(parts, "parts");
            com.google.common.collect.ImmutableSetMultimap.Builder builder = new com.google.common.collect.ImmutableSetMultimap.Builder<>();
            // Parts with the same type merge under one key, and repeated ids are kept once because
            // the multimap stores sets. For example, (LEAD_WITH_VISIT, {1, 2}) and
            // (LEAD_WITH_VISIT, {2, 3}) give {1, 2, 3}. Guava throws NullPointerException for a
            // null type or id.
            for (LocalObjectsInfoPart part : parts) {
                builder.putAll(part.type, part.serverIds);
            }
            com.google.common.collect.ImmutableSetMultimap built = builder.build();
            Intrinsics.checkNotNullExpressionValue(built, "build(...)");
            this.lookup = built;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocalObjectsInfo)) {
                return false;
            }
            // Equality is the multimap's, so two infos built from differently split parts holding
            // the same pairs are equal.
            return Intrinsics.areEqual(this.lookup, ((LocalObjectsInfo) obj).lookup);
        }

        @Override
        public final int hashCode() {
            return this.lookup.hashCode();
        }

        @Override
        public final String toString() {
            return "LocalObjectsInfo(lookup=" + this.lookup + ")";
        }
    }

    rx.Observable<LocalObjectsInfo> loadObjects(rx.Observable<HybridGeoDataSource.MapDataRequestSpec> requests);

    rx.Observable countObjects(ArrayList specs);
}
