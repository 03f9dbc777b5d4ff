/*
 * Reports a click to the dialog's target fragment, or to its activity when there is none. It calls
 * onDialogResult with the stored request code and an intent whose "dialog_extra_selected" extra is
 * -1, whichever button was pressed. A receiver that doesn't implement DialogResultListener makes
 * the click throw IllegalStateException naming its class.
 */
package app.contacts.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class ResultClickListener implements DialogInterface.OnClickListener {
    public final DeleteContactDialogFragment target;
    public final int requestCode;

    public ResultClickListener(DeleteContactDialogFragment target, int i4) {
        this.target = target;
        this.requestCode = i4;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i4) {
        Fragment target = this.target;
        Object dialogResultListener = target.getTargetFragment();
        if (dialogResultListener == null) {
            dialogResultListener = target.getActivity();
        }

        if (dialogResultListener instanceof DialogResultListener) {
            DialogResultListener dialogResultListenerTyped = (DialogResultListener) dialogResultListener;
            Intent intent = new Intent().putExtra("dialog_extra_selected", -1);
            dialogResultListenerTyped.onDialogResult(requestCode, intent);
        } else {
            throw new IllegalStateException(dialogResultListener.getClass().getSimpleName() + " should implement " + DialogResultListener.class.getSimpleName() + " to be able to handle dialog results");
        }
    }
}
