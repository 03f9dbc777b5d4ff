/*
 * Immutable snapshot of four call settings with value equality, a matching hash and a readable
 * string form. The constructor takes its parameters in a different order from the field
 * declarations: overlay flag, position, logging flag, telephony flag. Its equals and hashCode use
 * the same four fields, so equal snapshots hash alike.
 */
package telephony.overlay;

import hashing.HashCodes;

import app.overlay.OverlayPosition;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderHelper;

public final class CallsAndTextSettingsState {
    public final boolean callLoggingEnabled;
    public final OverlayPosition callOverlayPosition;
    public final boolean callOverlayEnabled;
    public final boolean telephonyIntegrationEnabled;

    public CallsAndTextSettingsState(boolean callOverlayEnabled, OverlayPosition callOverlayPosition, boolean callLoggingEnabled, boolean telephonyIntegrationEnabled) {
        // A null position throws here, which lets hashCode call position.hashCode without a check.
        Intrinsics.checkNotNullParameter(callOverlayPosition, "callOverlayPosition");
        this.callOverlayEnabled = callOverlayEnabled;
        this.callOverlayPosition = callOverlayPosition;
        this.callLoggingEnabled = callLoggingEnabled;
        this.telephonyIntegrationEnabled = telephonyIntegrationEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallsAndTextSettingsState)) {
            return false;
        }
        CallsAndTextSettingsState callsAndTextSettingsState = (CallsAndTextSettingsState) obj;
        // The position is compared with ==, that is, by identity.
        return this.callOverlayEnabled == callsAndTextSettingsState.callOverlayEnabled && this.callOverlayPosition == callsAndTextSettingsState.callOverlayPosition && this.callLoggingEnabled == callsAndTextSettingsState.callLoggingEnabled && this.telephonyIntegrationEnabled == callsAndTextSettingsState.telephonyIntegrationEnabled;
    }

    @Override
    public final int hashCode() {
        // Each stage multiplies by 31 before folding in the next field, so the field order affects
        // the result.
        int hashCode = Boolean.hashCode(this.callOverlayEnabled) * 31;
        int hashCode2 = HashCodes.combineBoolean((this.callOverlayPosition.hashCode() + hashCode) * 31, 31, this.callLoggingEnabled);
        return Boolean.hashCode(this.telephonyIntegrationEnabled) + hashCode2;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndClose(new StringBuilder("CallsAndTextSettingsData(callOverlayEnabled=").append(this.callOverlayEnabled)
                .append(", callOverlayPosition=").append(this.callOverlayPosition).append(", callLoggingEnabled=").append(this.callLoggingEnabled)
                .append(", telephonyIntegrationEnabled="), this.telephonyIntegrationEnabled, ')');
    }
}
