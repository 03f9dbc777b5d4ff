/*
 * Immutable pair of whether maps consent can be changed and the current consent state; the
 * constructor rejects a null state.
 */
package maps.settings;

import app.consent.MapsConsent;

import kotlin.jvm.internal.Intrinsics;

public final class MapsConsentSettingsInfo {

    public final boolean canChangeConsent;
    public final MapsConsent mapsConsentState;

    public MapsConsentSettingsInfo(boolean canChangeConsent, MapsConsent mapsConsent) {
        Intrinsics.checkNotNullParameter(mapsConsent, "mapsConsentState");
        this.canChangeConsent = canChangeConsent;
        this.mapsConsentState = mapsConsent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapsConsentSettingsInfo)) {
            return false;
        }
        MapsConsentSettingsInfo mapsConsentSettingsInfo = (MapsConsentSettingsInfo) obj;
        if (this.canChangeConsent != mapsConsentSettingsInfo.canChangeConsent) {
            return false;
        }
        // The consent state is compared with ==, by reference.
        return this.mapsConsentState == mapsConsentSettingsInfo.mapsConsentState;
    }

    @Override
    public final int hashCode() {
        // The flag contributes Boolean.hashCode times 31, that is 1231 * 31 = 38161 when true or
        // 1237 * 31 = 38347 when false, and the consent state's hash is added to that.
        int result = Boolean.hashCode(this.canChangeConsent) * 31;
        return this.mapsConsentState.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MapsConsentSettingsInfo(canChangeConsent=" + this.canChangeConsent + ", mapsConsentState=" + this.mapsConsentState + ")";
    }
}
