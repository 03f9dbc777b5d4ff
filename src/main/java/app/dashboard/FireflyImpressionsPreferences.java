/*
 * Holds the SharedPreferences that PreferenceFile.FIREFLY_IMPRESSIONS returns for the given
 * context, fetched once when the object is constructed.
 */
package app.dashboard;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.PreferenceFile;

public final class FireflyImpressionsPreferences {

    public final SharedPreferences preferences;

    public FireflyImpressionsPreferences(Context context) {
        this.preferences = PreferenceFile.FIREFLY_IMPRESSIONS.getPreferences(context);
    }
}
