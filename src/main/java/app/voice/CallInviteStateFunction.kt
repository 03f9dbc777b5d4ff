/*
 * Bundles four RxJava Func1 operations on call-invite events into one class selected by mode: a
 * type test and a cast for pending invites, and the same pair for cancelled ones. Each mode has
 * one shared companion instance.
 */
package app.voice

import rx.functions.Func1

class CallInviteStateFunction(@JvmField val mode: Int) : Func1<Any?, Any> {

    /**
     * Modes 0 and 2 return a Boolean. Mode 1 and every mode other than 0 to 2 cast, so null or
     * another type throws.
     */
    override fun call(callInviteEvent: Any?): Any {
        return when (mode) {
            0 -> callInviteEvent is CallInviteManager.CallInviteEvent.CallInvitePending
            1 -> callInviteEvent as CallInviteManager.CallInviteEvent.CallInvitePending
            2 -> callInviteEvent is CallInviteManager.CallInviteEvent.CallInviteCancelled
            else -> callInviteEvent as CallInviteManager.CallInviteEvent.CallInviteCancelled
        }
    }

    companion object {
        @JvmField
        val IS_CALL_INVITE_PENDING = CallInviteStateFunction(0)

        @JvmField
        val AS_CALL_INVITE_PENDING = CallInviteStateFunction(1)

        @JvmField
        val IS_CALL_INVITE_CANCELLED = CallInviteStateFunction(2)

        @JvmField
        val AS_CALL_INVITE_CANCELLED = CallInviteStateFunction(3)
    }
}
