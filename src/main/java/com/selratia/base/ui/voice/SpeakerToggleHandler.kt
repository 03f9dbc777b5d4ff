/*
 * Handles a tap on the speaker button. It reads the toggle's checked state, reports a loudspeaker
 * on or off event, then switches the call's audio output. It is Serializable for the same reason
 * as the other toggle handlers.
 */
package com.selratia.base.ui.voice

import app.analytics.events.SettingsChangeEvent
import app.analytics.events.AnalyticsEventType as VoiceCallSetting
import android.view.View
import android.widget.ToggleButton
import audio.AudioOutput
import app.voice.VoiceCall
import java.io.Serializable

class SpeakerToggleHandler(val fragment: CallActionsFragment, val callController: VoiceCall) :
        (View) -> Unit, Serializable {

    override fun invoke(unused: View) {
        val isChecked = (fragment.speakerButton.getButton() as ToggleButton).isChecked
        fragment.interactions.buildActivityUiReport(
                fragment.activity,
                SettingsChangeEvent.create(if (isChecked) VoiceCallSetting.VoiceCallLoudspeakerOn else VoiceCallSetting.VoiceCallLoudspeakerOff, fragment.calls)
        )
        // Unchecking always returns audio to PHONE, even if Bluetooth was in use before.
        callController.changeAudioOutput(if (isChecked) AudioOutput.LOUDSPEAKER else AudioOutput.PHONE)
    }
}
