/*
 * Holds one SharedPreferences reference, set once at construction.
 */
package app.today.widget;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
