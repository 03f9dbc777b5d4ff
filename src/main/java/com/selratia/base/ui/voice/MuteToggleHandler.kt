/*
 * Handles a tap on the mute button. It reads the toggle's checked state, reports a muted or
 * unmuted settings event, then passes that same state to the call. Like the other toggle handlers,
 * it is Serializable so it can be stored as click data.
 */
package com.selratia.base.ui.voice

import app.analytics.events.SettingsChangeEvent
import app.analytics.events.AnalyticsEventType as VoiceCallSetting
import android.view.View
import android.widget.ToggleButton
import app.voice.VoiceCall
import java.io.Serializable

class MuteToggleHandler(val fragment: CallActionsFragment, val callController: VoiceCall) :
        (View) -> Unit, Serializable {

    override fun invoke(unused: View) {
        val isChecked = (fragment.muteButton.getButton() as ToggleButton).isChecked
        fragment.interactions.buildActivityUiReport(
                fragment.activity,
                SettingsChangeEvent.create(if (isChecked) VoiceCallSetting.VoiceCallMuted else VoiceCallSetting.VoiceCallUnmuted, fragment.calls)
        )
        callController.setMuted(isChecked)
    }
}
