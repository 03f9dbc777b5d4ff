package app.voice;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

/**
 * A {@link BooleanPreference} which is true if the given key is present.
 */
public final class PreferenceKeyPresence extends BooleanPreference {

    public PreferenceKeyPresence(SharedPreferences preferences, String preferenceKey) {
        super(preferences, preferenceKey);
    }

    @Override
    public final boolean readBoolean(SharedPreferences preferences, String preferenceKey) {
        // Only the key's presence counts, so a key stored with false still reads as true.
        return preferences.contains(preferenceKey);
    }
}
