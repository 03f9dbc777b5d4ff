/*
 * Value object pairing a camera event type with an optional viewport. Equality, hashing and the
 * readable form are all built from both fields, and the viewport may be null.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.map.representation.CameraEventType;
import app.geo.map.ViewPortInfo;

public final class CameraEvent {
    public final CameraEventType eventType;
    public final ViewPortInfo viewPortInfo;

    public CameraEvent(CameraEventType cameraEventType, ViewPortInfo viewPortInfo) {
        Intrinsics.checkNotNullParameter(cameraEventType, "eventType");
        this.eventType = cameraEventType;
        this.viewPortInfo = viewPortInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraEvent)) {
            return false;
        }
        CameraEvent cameraEvent = (CameraEvent) obj;
        // eventType is compared by reference, so two events match only when they hold the same
        // CameraEventType instance.
        if (this.eventType != cameraEvent.eventType) {
            return false;
        }
        // areEqual treats two null viewports as equal and a null against a non-null viewport as
        // unequal.
        return Intrinsics.areEqual(this.viewPortInfo, cameraEvent.viewPortInfo);
    }

    @Override
    public final int hashCode() {
        // viewPortInfo may be null, as equals accepts, and then contributes 0 to the hash.
        return (this.viewPortInfo == null ? 0 : this.viewPortInfo.hashCode()) + (this.eventType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CameraEvent(eventType=" + this.eventType + ", viewPortInfo=" + this.viewPortInfo + ")";
    }
}
