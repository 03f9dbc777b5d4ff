/*
 * Persists a MapsConsent in SharedPreferences under the key maps_consent, storing the enum's code
 * string and mapping it back to a constant on read.
 */
package app.consent;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentStore {
    public final SharedPreferences prefs;

    public ConsentStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Scans every constant for one whose code equals the stored string; a missing key (read as
     * null) and an unrecognised code both fall back to UNKNOWN.
     */
    public final MapsConsent getConsent() {
        MapsConsent mapsConsent = null;
        String storedCode = this.prefs.getString("maps_consent", null);
        MapsConsent.Companion.getClass();
        for (MapsConsent candidate : MapsConsent.values()) {
            if (Intrinsics.areEqual(candidate.getCode(), storedCode)) {
                mapsConsent = candidate;
                break;
            }
        }
        return mapsConsent == null ? MapsConsent.UNKNOWN : mapsConsent;
    }

    /**
     * Passing null removes the key, so the next getConsent returns UNKNOWN; commit writes the
     * change synchronously.
     */
    public final void setConsent(MapsConsent mapsConsent) {
        SharedPreferences.Editor edit = this.prefs.edit();
        Intrinsics.checkNotNull(edit);
        if (mapsConsent == null) {
            edit.remove("maps_consent");
        } else {
            edit.putString("maps_consent", mapsConsent.getCode());
        }
        edit.commit();
    }
}
