/*
 * Immutable value pairing a camera event type with a statistics card offset, with value equality,
 * hashing and a readable toString over both fields.
 */
package app.map2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.CameraEventType;
import text.StringBuilderHelper;

public final class CameraInfo {
    public final CameraEventType event;
    /**
     * Passed as the offset argument of MapUtilsKt.getVisibleArea when MapViewAction index 0
     * handles this value.
     */
    public final int statisticsCardOffset;

    public CameraInfo(CameraEventType event, int statisticsCardOffset) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.statisticsCardOffset = statisticsCardOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraInfo)) {
            return false;
        }
        CameraInfo cameraInfo = (CameraInfo) obj;
        // The event is compared by reference, so two instances are equal only when they hold the
        // same event object and the same offset.
        return this.event == cameraInfo.event && this.statisticsCardOffset == cameraInfo.statisticsCardOffset;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 * first + second pattern, so instances that are equal by the rule
        // above also hash alike.
        return Integer.hashCode(this.statisticsCardOffset) + (this.event.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndBuild(new StringBuilder("CameraInfo(event=").append(this.event).append(", statisticsCardOffset="), this.statisticsCardOffset, ')');
    }
}
