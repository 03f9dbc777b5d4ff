/*
 * Holds the Gson instance and SharedPreferences that the presenter's returnResult uses to save the
 * picked location as JSON.
 */
package app.locationpicker2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class LocationResultStore {
    public final Gson gson;
    public final SharedPreferences preferences;

    public LocationResultStore(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.preferences = sharedPreferences;
    }
}
