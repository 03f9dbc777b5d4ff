/*
 * Snapshot of a map viewport: the camera position, a second camera position kept without an
 * offset, and the visible region. Equality, hashing and printing cover all three parts, so two
 * snapshots match only when every part matches.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ViewPortInfo {
    public final CameraPosition cameraPosition;
    /**
     * Stored alongside cameraPosition; equals treats a difference here as a different viewport
     * even when cameraPosition matches.
     */
    public final CameraPosition cameraPositionWithoutOffset;
    public final VisibleRegion visibleRegion;

    public ViewPortInfo(CameraPosition cameraPosition, CameraPosition cameraPositionWithoutOffset, VisibleRegion visibleRegion) {
        this.cameraPosition = cameraPosition;
        this.cameraPositionWithoutOffset = cameraPositionWithoutOffset;
        this.visibleRegion = visibleRegion;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPortInfo)) {
            return false;
        }
        ViewPortInfo viewPortInfo = (ViewPortInfo) obj;
        if (!Intrinsics.areEqual(this.cameraPosition, viewPortInfo.cameraPosition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraPositionWithoutOffset, viewPortInfo.cameraPositionWithoutOffset)) {
            return false;
        }
        return Intrinsics.areEqual(this.visibleRegion, viewPortInfo.visibleRegion);
    }

    public final int hashCode() {
        // Combines as (cameraPosition * 31 + cameraPositionWithoutOffset) * 31 + visibleRegion, in
        // the same field order that equals checks.
        return this.visibleRegion.hashCode() + ((this.cameraPositionWithoutOffset.hashCode() + (this.cameraPosition.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ViewPortInfo(cameraPosition=");
        sb2.append(this.cameraPosition);
        sb2.append(", cameraPositionWithoutOffset=");
        sb2.append(this.cameraPositionWithoutOffset);
        sb2.append(", visibleRegion=");
        sb2.append(this.visibleRegion);
        sb2.append(')');
        return sb2.toString();
    }
}
