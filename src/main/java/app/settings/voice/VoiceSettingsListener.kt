/*
 * Drives the voice settings screen as both a preference change listener and an Rx consumer.
 * Toggling the switch only pushes the new value into the fragment's voice-enabled subject.
 * Consumed values either fill the phone, balance and switch rows and end loading, or record a
 * settings change event.
 */
package app.settings.voice

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.analytics.events.SettingsChangeEvent
import com.selratia.base.ui.settings.voice.VoiceSettingsFragment
import io.reactivex.functions.Consumer
import java.io.Serializable

class VoiceSettingsListener(private val fragment: VoiceSettingsFragment, private val kind: Int) : Preference.OnPreferenceChangeListener, Consumer<Any?> {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        require(newValue is Boolean)
        fragment.voiceEnabledSubject.onNext(newValue)
        // require throws for non-Boolean values. Returning false leaves the switch as it is; its
        // checked state is set only from loaded settings in accept.
        return false
    }

    // kind 1 renders loaded voice settings; any other kind reports a toggle of the voice switch
    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                val settings = t as VoiceSettingsData

                // Each lookup uses !!, so a missing key throws. A null phone number or balance
                // hides its row.
                fragment.findPreference<Preference>("phone_number")!!.apply {
                    isVisible = settings.phoneNumber != null
                    summary = settings.phoneNumber
                }
                fragment.findPreference<Preference>("current_balance")!!.apply {
                    val balance = settings.currentBalance
                    isVisible = balance != null
                    summary = balance?.let { this@VoiceSettingsListener.fragment.currency.formatDecimal(balance) }
                }
                (fragment.findPreference<Preference>("voice_enabled") as SwitchPreferenceCompat).apply {
                    isChecked = settings.voiceEnabled
                }
                // Loading ends only after all three rows are filled.
                fragment.progressController.setLoading(false)
            }
            else -> {
                // A non-Boolean value makes this cast throw.
                val enabled = t as Boolean
                fragment.settingsStore.track(SettingsChangeEvent(enabled))
            }
        }
    }
}
