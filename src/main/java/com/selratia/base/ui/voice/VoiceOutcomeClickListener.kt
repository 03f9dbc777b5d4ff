/*
 * Dispatches clicks by kind, casting target and data for each case. Kind 0, which the secondary
 * constructor sets, toggles a call action button and then runs its callback. Kind 1 returns the
 * chosen call outcomes to the target fragment and closes the dialog. Any other value sends a tone
 * string on the voice call. Because data is Serializable, callbacks passed in must implement it.
 */
package com.selratia.base.ui.voice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ToggleButton
import app.voice.CallState
import app.voice.VoiceCall
import com.selratia.base.util.ViewUtils
import java.io.Serializable
import callsummary.CallOutcomeData

class VoiceOutcomeClickListener(val target: Any, val data: Serializable, val kind: Int) : View.OnClickListener {
    constructor(target: CallActionsFragment.CallActionButton, onClick: (View) -> Unit) : this(target, onClick as Serializable, 0)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val target = target as CallActionsFragment.CallActionButton
                val onClick = data as (View) -> Unit
                // Toggling first means a callback that reads the button's checked state, as the
                // toggle handlers do, sees the new value.
                if (target.isToggle) {
                    (target.getButton() as ToggleButton).toggle()
                }
                onClick(target.container!!)
            }
            1 -> {
                val fragment = target as CallOutcomeDialogFragment
                ViewUtils.hideKeyboard(v.context, v.windowToken)
                val intent = Intent().putExtra("selected_outcome_ids_extra", data as CallOutcomeData)
                // targetFragment!! throws if the dialog was shown without a target fragment.
                fragment.targetFragment!!.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
                fragment.dismiss()
            }
            else -> {
                val voiceCall = target as VoiceCall
                val tone = data as String
                // Locking the call keeps the permission check, the send and the state update
                // together against other code that locks the same object. The tone is still
                // recorded when connection.call is null.
                synchronized(voiceCall) {
                    if (voiceCall.isActionAllowed(VoiceCall.CallAction.SEND_TONE)) {
                        val connection = voiceCall.callListener
                        connection.call?.sendDigits(tone)
                        // keep the tones sent so far in the call state
                        val builder = CallState.Builder.from(voiceCall.state)
                        // Digits accumulate: stored "12" plus tone "3" gives "123".
                        builder.digits = builder.digits + tone
                        voiceCall.updateState(builder.build())
                    }
                }
            }
        }
    }
}
