/*
 * Links the maps settings screen with its stored preferences in both directions. A change to the
 * cluster-click list is written straight to shared preferences as a boolean and then rejected. The
 * widget therefore stays as it was until accept receives fresh MapsSettingsData, which sets the
 * value and summary of the distance-unit and cluster-click lists and turns the loading indicator
 * off.
 */
package maps.settings

import androidx.preference.ListPreference
import androidx.preference.Preference
import com.selratia.base.ui.settings.maps.MapsSettingsFragment
import io.reactivex.functions.Consumer
import maps.settings.ClusterClickBehaviorKt.clusterClickBehaviorLabelRes

class MapsSettingsPreferenceListener(val fragment: MapsSettingsFragment)
    : Preference.OnPreferenceChangeListener, Consumer<MapsSettingsData> {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // valueOf expects an enum constant name, which matches the name that accept stores as the
        // list value.
        val clusterClickBehavior = ClusterClickBehavior.valueOf(newValue as String)
        (fragment.model.delegate as MapsPreferenceStore).preferences.edit().apply {
            // Only SHOW_LIST is stored as true; every other behavior is stored as false.
            putBoolean("preference_list_clustered_items", clusterClickBehavior == ClusterClickBehavior.SHOW_LIST)
            apply()
        }
        // The stored value is shown once the settings data is emitted again.
        return false
    }

    override fun accept(data: MapsSettingsData) {
        (fragment.findPreference<Preference>("preferred_distance_unit") as ListPreference).apply {
            value = data.preferredDistanceUnit.type
            summary = context.getString(data.preferredDistanceUnit.resId)
        }
        (fragment.findPreference<Preference>("preference_list_clustered_items") as ListPreference).apply {
            val behavior = data.mapClusterClickBehavior
            summary = context.getString(clusterClickBehaviorLabelRes(behavior))
            value = behavior.name
        }
        // The loading indicator may be null, and in that case nothing happens.
        fragment.loadingIndicator?.setLoading(false)
    }
}
