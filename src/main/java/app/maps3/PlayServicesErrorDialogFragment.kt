/*
 * Shows the Play Services error dialog for the status stored in the arguments. When it is
 * dismissed, the fragment calls onRefresh on the target fragment if it implements the listener.
 */
package app.maps3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.contacts.dialog.RequestCodeDialogFragment
import app.maps.RefreshListener as OnGooglePlayServicesErrorDialogCancelListener

class PlayServicesErrorDialogFragment : RequestCodeDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing "status" argument throws here; the dialog uses request code 0 and no cancel
        // listener.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), arguments?.getInt("status")!!, 0, null)!!
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Nothing is notified while detached or without a target fragment.
        if (activity == null || targetFragment == null) {
            return
        }

        val fragment = targetFragment
        if (fragment is OnGooglePlayServicesErrorDialogCancelListener) {
            fragment.onRefresh()
        }
    }
}
