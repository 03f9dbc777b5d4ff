/*
 * Unwraps a marker's local id into a primitive long, throwing UnsupportedOperationException when
 * the marker's resource id carries no local id.
 */
package com.selratia.base.ui.map.representation;

import kotlin.jvm.internal.Intrinsics;

public final class MapItemUtilsKt {
    public static final long getLocalId2(MapItem.MarkerItem markerItem) {
        Intrinsics.checkNotNullParameter(markerItem, "<this>");
        Long localId = markerItem.getResourceId().getLocalId();
        if (localId != null) {
            return localId.longValue();
        }
        throw new UnsupportedOperationException("Expected Local Id but received " + markerItem.getResourceId());
    }
}
