/*
 * Records that voice setup was done by writing the configured_voice preference.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

public final class VoiceConfigStore {
    public final SharedPreferences preferences;
    public final boolean configured;

    public VoiceConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
        // Read once at construction; the key's presence, not its value, counts as configured, and
        // later writes do not update this field.
        this.configured = preferences.contains("configured_voice");
    }

    public final void markConfigured() {
        // Skips the write when the key already existed at construction; the stored value is always
        // true.
        if (this.configured) {
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        Intrinsics.checkNotNull(edit);
        edit.putBoolean("configured_voice", true);
        edit.apply();
    }
}
