/*
 * Holds the maps SharedPreferences and the boolean preference stored in them under the key
 * preference_list_clustered_items.
 */
package maps.settings;

import android.content.SharedPreferences;

import com.selratia.base.util.BooleanPreference;

public final class MapsPreferenceStore {

    public final SharedPreferences preferences;

    public final BooleanPreference clusteredItemsSetting;

    public MapsPreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.clusteredItemsSetting = new BooleanPreference(sharedPreferences, "preference_list_clustered_items");
    }
}
