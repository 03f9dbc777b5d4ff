/*
 * Stores whether the user opted into telephony integration under one SharedPreferences key,
 * defaulting to false when the key is unset. The setter uses apply(), which updates the in-memory
 * value at once and writes it to disk asynchronously; the optedIn field wraps the same key, while
 * the two methods read and write the preferences directly.
 */
package com.selratia.base.telephony;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

public final class TelephonyOptInStore {
    public final SharedPreferences preferences;
    public final BooleanPreference optedIn;

    public TelephonyOptInStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.optedIn = new BooleanPreference(sharedPreferences, "telephony_integration_opted_in");
    }

    public final void setTelephonyIntegrationOptedIn(boolean optedIn) {
        this.preferences.edit().putBoolean("telephony_integration_opted_in", optedIn).apply();
    }

    public final boolean isTelephonyIntegrationOptedIn() {
        return this.preferences.getBoolean("telephony_integration_opted_in", false);
    }
}
