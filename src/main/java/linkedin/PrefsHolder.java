/*
 * Wraps SharedPreferences so LinkedInUrlLoader can receive the store that caches its resolved
 * URLs.
 */
package linkedin;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
