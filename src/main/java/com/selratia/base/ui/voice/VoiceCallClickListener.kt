/*
 * Dispatches clicks for several call screens by kind, casting target to the type each case
 * expects. Kind 0 opens a popup of audio outputs, 1 flips a call action toggle, 2 ends the call
 * and closes the screen, and any other value handles a row in the calls list. For a row, it reads
 * the call from the cursor, works out which calling options are permitted, and then either runs
 * the single option or lets the user choose. A kind paired with the wrong target type throws
 * ClassCastException.
 */
package com.selratia.base.ui.voice

import app.analytics.events.SettingsChangeEvent
import app.analytics.events.AnalyticsEventType as VoiceCallEventType
import android.database.Cursor
import android.view.View
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import com.google.common.base.Strings
import com.selratia.base.permissions.PermissionAction
import com.selratia.base.permissions.PermissionsCursor
import com.selratia.base.util.CursorHelpers
import com.selratia.base.util.CursorReader
import app.api.ComposeEmailSection
import app.voice.IsTwilioProvider
import com.google.common.collect.FluentIterable
import app.contacts.dialog.ContactAction as CallOption

class VoiceCallClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as AudioOutputView
                val context = view.context
                val popup = view.AudioOutputPopup(context)
                popup.setAnchorView(view)
                // -2 is wrap content
                popup.height = -2
                popup.width = -2
                // Width and height are set before the popup is made modal so it is laid out with
                // wrap content.
                popup.setModal(true)
                popup.setAdapter(view.adapter)
                // The item listener is attached after the adapter is set, just before showing.
                popup.setOnItemClickListener(AudioOutputItemClickListener(view, popup))
                popup.show()
            }
            // Only flips the toggle's checked state. Unlike kind 0 of VoiceOutcomeClickListener,
            // it runs no handler afterwards.
            1 -> {
                ((target as CallActionsFragment.CallActionButton).getButton() as ToggleButton).toggle()
            }
            2 -> {
                // The disconnect event is tracked first, then the session is disconnected and the
                // hosting activity finished. activity!! throws if the fragment is no longer
                // attached.
                val fragment = target as CallWithFragment
                fragment.tracker.track(SettingsChangeEvent.create(VoiceCallEventType.VoiceCallDisconnected, fragment.callViewModel))
                fragment.callSession.disconnect()
                fragment.activity!!.finish()
            }
            else -> {
                val adapter = target as CallsAdapter
                // The row's position is stored in the clicked view's tag and must be an Int, or
                // the cast throws.
                val position = v.tag as Int
                val fragment = adapter.listener
                fragment.listView.clearChoices()
                val cursor = fragment.listView.getItemAtPosition(position) as Cursor
                val callTarget = CallsListFragment.CallTarget()
                callTarget.id = CursorHelpers.getLong(cursor, "_id")
                // If the cursor has no callable_local_id column, this is null, and that alone
                // rules out calling with base.
                callTarget.callableLocalId = if (cursor.getColumnIndex("callable_local_id") == -1) null
                        else CursorHelpers.getLong(cursor, "callable_local_id")
                callTarget.callableType = CursorHelpers.getString(cursor, "callable_type")
                callTarget.phoneNumber = CursorHelpers.getString(cursor, "phone_number")
                val id = callTarget.id
                val action = PermissionAction.UPDATE
                // Without a permissions cursor, or without UPDATE permission on this call's id,
                // canUpdate is false, so both flags below are false as well.
                val canUpdate = fragment.optionalCursor.isPresent() &&
                        PermissionsCursor.checkById(fragment.optionalCursor.get(), id, action)
                val callWithBaseAvailable = callTarget.callableLocalId != null &&
                        !Strings.isNullOrEmpty(callTarget.callableType) &&
                        (CursorReader.isInPresetSet(ComposeEmailSection.VOICE) ||
                                VoiceUserChecks.matchesUser(VoiceUserChecks.currentUser(), IsTwilioProvider.INSTANCE)) &&
                        canUpdate
                val phoneCallAvailable = VoiceUserChecks.isCallActionsEnabled() && canUpdate
                // Worked cases: if both flags are true, a chooser is shown. If only
                // callWithBaseAvailable is true, the call goes through base directly. Every other
                // case, including both flags false, performs CALL.
                if (callWithBaseAvailable && phoneCallAvailable) {
                    // both ways of calling are possible, let the user pick one
                    val options = com.google.common.collect.ImmutableList.of(CallOption.CALL_WITH_BASE, CallOption.CALL)
                    val activity = fragment.activity
                    val builder = AlertDialog.Builder(activity!!)
                    // Labels are built in the same order as options, so the tapped index maps back
                    // to its option: 0 is CALL_WITH_BASE and 1 is CALL.
                    builder.setItems(
                            FluentIterable.from(options).transform { option -> fragment.getString(option.labelResId) }.toArray(String::class.java),
                            { _, which -> fragment.performAction(options.elementAt(which), callTarget) })
                    builder.show()
                } else if (callWithBaseAvailable) {
                    fragment.performAction(CallOption.CALL_WITH_BASE, callTarget)
                } else {
                    fragment.performAction(CallOption.CALL, callTarget)
                }
            }
        }
    }
}
