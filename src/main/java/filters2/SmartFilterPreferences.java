/*
 * Holds the filters SharedPreferences file for an activity, alongside a static Gson set up with
 * only the smart-filter type adapters.
 */
package filters2;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.telderen.gson.SmartFilterTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.session.PreferenceFile;

public final class SmartFilterPreferences {

    public static final Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        SmartFilterTypeAdapters.register(gsonBuilder);
        gson = gsonBuilder.create();
    }

    public final SharedPreferences preferences;

    public SmartFilterPreferences(final FragmentActivity activity) {
        // The preferences are looked up once, at construction, from PreferenceFile.FILTERS for the
        // given activity.
        preferences = PreferenceFile.FILTERS.getPreferences(activity);
    }
}
