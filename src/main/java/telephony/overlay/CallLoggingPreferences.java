/*
 * Holds the SharedPreferences that store the "call_logging" flag, together with a
 * BooleanPreference bound to that key, and writes the flag directly through an editor.
 */
package telephony.overlay;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

import kotlin.jvm.internal.Intrinsics;

public final class CallLoggingPreferences {
    public final SharedPreferences preferences;
    public final BooleanPreference prefs;

    public CallLoggingPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.prefs = new BooleanPreference(preferences, "call_logging");
    }

    public final void setCallLogging(boolean loggingEnabled) {
        SharedPreferences.Editor edit = this.preferences.edit();
        Intrinsics.checkNotNull(edit);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean straight afterwards already sees the new flag.
        edit.putBoolean("call_logging", loggingEnabled).apply();
    }
}
