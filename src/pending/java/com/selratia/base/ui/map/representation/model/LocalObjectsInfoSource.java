package com.selratia.base.ui.map.representation.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the locally held objects for each map request and counts objects for given specs.
 */
public interface LocalObjectsInfoSource {

    final class LocalObjectsInfo {
        /**
         * Shared instance built from an empty parts list, so its lookup holds no entries.
         */
        public static final LocalObjectsInfo EMPTY = new LocalObjectsInfo(su.s_2.m);
        public final com.google.common.collect.v1_2 lookup;

        public LocalObjectsInfo(List<LocalObjectsInfoPart> parts) {
            fv.k_2.f(parts, "parts");
            com.google.common.collect.v1_2.a_2 builder = new com.google.common.collect.v1_2.a_2<>();
            for (LocalObjectsInfoPart part : parts) {
                // Every part's server ids go under its type, so several parts with one type add to
                // a single key.
                builder.h(part.type, part.serverIds);
            }
            com.google.common.collect.v1_2 built = builder.f();
            fv.k_2.e(built, "build(...)");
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
            return fv.k_2.a(this.lookup, ((LocalObjectsInfo) obj).lookup);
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

    bx.m_2<LocalObjectsInfo> loadObjects(bx.m_2<HybridGeoDataSource.MapDataRequestSpec> requests);

    bx.m_2 countObjects(ArrayList specs);
}
