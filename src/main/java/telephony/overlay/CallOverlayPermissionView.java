/*
 * Describes the call overlay settings: streams of the logging and overlay states that drop
 * consecutive repeats, a readable and writable enabled flag, and the overlay position.
 */
package telephony.overlay;

import app.overlay.OverlayPosition;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public interface CallOverlayPermissionView {
    FlowableDistinctUntilChanged getCallLoggingState();

    boolean isEnabled();

    FlowableDistinctUntilChanged getCallOverlayState();

    OverlayPosition getPosition();

    void setEnabled(boolean z);
}
