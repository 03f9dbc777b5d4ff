/*
 * Connects the calls and text settings screen to its state: accept writes emitted state onto the
 * preferences, and onPreferenceChange forwards switch toggles to the fragment's subjects. The kind
 * number picks the branch. For accept, 0 applies the full settings state and any other value
 * records a permissions step. For preference changes, 2 is the overlay switch, 3 is call logging
 * and any other value is telephony integration, and every branch throws unless the new value is a
 * Boolean.
 */
package telephony.overlay

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.handlers.ActionDispatcher
import permissions.PermissionType as FeatureType
import com.selratia.base.R
import com.selratia.base.ui.settings.callsandtext.CallsAndTextSettingsFragment
import io.reactivex.functions.Consumer

/**
 * Shared listener for the calls and text settings screen; [kind] selects which
 * settings update or preference change it handles.
 */
class CallsTextSettingsListener(
    val fragment: CallsAndTextSettingsFragment, val kind: Int
) : Consumer<Any>, Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            2 -> {
                require(newValue is Boolean)
                fragment.callOverlayChanges.onNext(newValue)
            }
            3 -> {
                require(newValue is Boolean)
                fragment.callLoggingChanges.onNext(newValue)
                // Only enabling call logging, and only when the user arrived from the call logging
                // feature, moves permission tracking from settings entered to enable attempted.
                if (newValue) {
                    val tracker = fragment.getAnalytics()
                    if (tracker.navigatedFromFeature == FeatureType.CALL_LOGGING) {
                        tracker.transitionState(PermissionStateHost.PermissionState.SETTINGS_ENTERED, PermissionStateHost.PermissionState.FEATURE_ENABLE_ATTEMPTED)
                    }
                }
            }
            else -> {
                require(newValue is Boolean)
                fragment.telephonyIntegrationChanges.onNext(newValue)
            }
        }
        // The switches are updated from the emitted settings, not by the preference itself
        return false
    }

    override fun accept(state: Any) {
        when (kind) {
            0 -> {
                val data = state as CallsAndTextSettingsState
                val toggleOverlaySwitch = fragment.findPreference<Preference>("call_overlay") as SwitchPreferenceCompat
                toggleOverlaySwitch.isChecked = data.callOverlayEnabled
                val callOverlayPrefs = fragment.findPreference<Preference>("call_overlay_position")!!
                val res = fragment.resources
                // Position values and labels are parallel arrays. For example, values 0, 1, 2 with
                // a stored code of 1 give index 1 and the second label. The code must be among the
                // values, since a miss gives -1 and the label lookup then throws.
                val selectedPositionIndex = res.getStringArray(R.array.call_overlay_positions_values).map { it.toInt() }.indexOfFirst {
                    it == data.callOverlayPosition.code
                }
                callOverlayPrefs.summary = res.getStringArray(R.array.call_overlay_positions)[selectedPositionIndex]
                val switch = fragment.findPreference<Preference>("call_logging") as SwitchPreferenceCompat
                switch.isChecked = data.callLoggingEnabled
                val switchtelephony = fragment.findPreference<Preference>("telephony_integration_opted_in") as SwitchPreferenceCompat
                switchtelephony.isChecked = data.telephonyIntegrationEnabled
                // The click listener is replaced with each new state so that it carries the latest
                // data.
                fragment.findPreference<Preference>("import_calls_and_sms")!!.onPreferenceClickListener =
                        ActionDispatcher(5, data, fragment)
                // Loading ends once a full state has been applied.
                fragment.viewHelper.setLoading(false)
            }
            else -> {
                val tracker = fragment.getAnalytics()
                // Moves tracking on from enable attempted to permissions granted, again only for
                // users who arrived from call logging.
                if (tracker.navigatedFromFeature == FeatureType.CALL_LOGGING) {
                    tracker.transitionState(PermissionStateHost.PermissionState.FEATURE_ENABLE_ATTEMPTED, PermissionStateHost.PermissionState.PERMISSIONS_GRANTED)
                }
            }
        }
    }
}
