/*
 * Keeps the voice-enabled flag in shared preferences under the key voice_enabled. It is read
 * through a BooleanPreference wrapper and written with setVoiceEnabled.
 */
package app.voice;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

public final class VoicePreferences {

    public final SharedPreferences sharedPreferences;
    public final VoiceEnabledPreference voiceEnabled;

    public VoicePreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.voiceEnabled = new VoiceEnabledPreference(sharedPreferences, "voice_enabled");
    }

    public final void setVoiceEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes it to disk later. The key must
        // match the one given to VoiceEnabledPreference, or reads and writes would use different
        // entries.
        this.sharedPreferences.edit().putBoolean("voice_enabled", enabled).apply();
    }

    public static final class VoiceEnabledPreference extends BooleanPreference {
        public VoiceEnabledPreference(SharedPreferences sharedPreferences, String str) {
            super(sharedPreferences, str);
        }
    }
}
