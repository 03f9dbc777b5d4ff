/*
 * Holds the SharedPreferences that PreferenceFile.FIREFLY_FUX returns for the given context,
 * fetched once at construction.
 */
package app.dashboard;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.PreferenceFile;

public final class FireflyFuxPreferences {

    public final SharedPreferences preferences;

    public FireflyFuxPreferences(Context context) {
        this.preferences = PreferenceFile.FIREFLY_FUX.getPreferences(context);
    }
}
