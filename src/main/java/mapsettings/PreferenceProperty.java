/*
 * Writes a boolean under a fixed key into the given SharedPreferences. setValue ignores its
 * property argument, and apply queues the write instead of committing it synchronously.
 */
package mapsettings;

import android.content.SharedPreferences;

public final class PreferenceProperty<T> {

    public final SharedPreferences preferences;
    public final String key;

    public PreferenceProperty(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final void setValue(kotlin.reflect.KProperty property, Boolean t) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null Boolean throws NullPointerException on unboxing.
        editor.putBoolean(key, t.booleanValue());
        editor.apply();
    }
}
