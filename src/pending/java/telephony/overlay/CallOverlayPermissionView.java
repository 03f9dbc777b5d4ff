package telephony.overlay;

import app.overlay.OverlayPosition;

import streams.CombinedObservable;

/**
 * View of call overlay settings; isEnabled and setEnabled read and write the overlay toggle.
 */
public interface CallOverlayPermissionView {
    CombinedObservable callLoggingState();

    boolean isEnabled();

    CombinedObservable callOverlayState();

    OverlayPosition getPosition();

    void setEnabled(boolean z);
}
