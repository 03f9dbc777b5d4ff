/*
 * Handles a tap on the Bluetooth call button. It reads the toggle's checked state, reports the
 * matching on or off settings event, then routes the call's audio. It is Serializable so it can be
 * passed where VoiceOutcomeClickListener casts its callback to Serializable.
 */
package com.selratia.base.ui.voice

import app.analytics.events.SettingsChangeEvent
import app.analytics.events.AnalyticsEventType as VoiceCallSetting
import android.view.View
import android.widget.ToggleButton
import audio.AudioOutput
import app.voice.VoiceCall
import java.io.Serializable

class BluetoothToggleHandler(val fragment: CallActionsFragment, val callController: VoiceCall) :
        (View) -> Unit, Serializable {

    override fun invoke(unused: View) {
        val isChecked = (fragment.bluetoothButton.getButton() as ToggleButton).isChecked
        fragment.interactions.buildActivityUiReport(
                fragment.activity,
                SettingsChangeEvent.create(if (isChecked) VoiceCallSetting.VoiceCallBluetoothOn else VoiceCallSetting.VoiceCallBluetoothOff, fragment.calls)
        )
        // Checked routes audio to SCO_AUDIO. Unchecked always goes to PHONE, whatever output was
        // active before.
        callController.changeAudioOutput(if (isChecked) AudioOutput.SCO_AUDIO else AudioOutput.PHONE)
    }
}
