/*
 * Wraps the SharedPreferences from which CallStateHandler reads the last stored GSM call state.
 */
package app.calllog;

import android.content.SharedPreferences;

public final class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
