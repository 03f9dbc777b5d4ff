/*
 * Value pair of a GeoEntityType and a set of server ids, which LocalObjectsInfo merges into one
 * multimap keyed by type.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import java.util.Set;

public final class LocalObjectsInfoPart {
    public final HybridGeoDataSource.GeoEntityType type;
    /**
     * Compared with Set.equals, which ignores order, so two parts holding the same ids are equal
     * however the sets were filled.
     */
    public final Set<Long> serverIds;

    public LocalObjectsInfoPart(HybridGeoDataSource.GeoEntityType type, Set<Long> serverIds) {
        Intrinsics.checkNotNullParameter(serverIds, "serverIds");
        this.type = type;
        this.serverIds = serverIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalObjectsInfoPart)) {
            return false;
        }
        LocalObjectsInfoPart localObjectsInfoPart = (LocalObjectsInfoPart) obj;
        // Type is compared with ==, as GeoEntityType constants are elsewhere, and the sets are
        // compared by content.
        return this.type == localObjectsInfoPart.type && Intrinsics.areEqual(this.serverIds, localObjectsInfoPart.serverIds);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals with multiplier 31, so equal parts hash alike.
        return this.serverIds.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LocalObjectsInfoPart(type=");
        sb2.append(this.type);
        sb2.append(", serverIds=");
        return Builders.appendClosing(sb2, this.serverIds, ')');
    }
}
