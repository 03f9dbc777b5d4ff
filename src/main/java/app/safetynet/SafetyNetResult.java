/*
 * Pairs the Status and boolean flag delivered by the service callback.
 */
package app.safetynet;

import safetynet.SafetyNetOptions;

import com.google.android.gms.common.api.Status;

public final class SafetyNetResult implements SafetyNetOptions {
    public final Status status;
    public final boolean success;

    public SafetyNetResult(Status status, boolean z) {
        this.status = status;
        this.success = z;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final boolean isEnabled() {
        Status status = getStatus();
        // Gives true only when a status exists, reports success and the flag is set; a failed
        // status with the flag true still gives false.
        if (status == null || !status.isSuccess()) {
            return false;
        }
        return this.success;
    }
}
