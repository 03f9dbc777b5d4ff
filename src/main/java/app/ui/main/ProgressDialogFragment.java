/*
 * Shows an indeterminate progress dialog whose message and cancelability come from the "message"
 * and "cancellable" arguments. When the user cancels it, the cancellation goes to the target
 * fragment if one is set, otherwise to the activity if it implements DialogResultListener.
 */
package app.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.contacts.dialog.DialogResultListener;
import app.contacts.dialog.RequestCodeDialogFragment;

public class ProgressDialogFragment extends RequestCodeDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set; this one flag controls back-press cancel and touch-outside cancel
        // alike.
        final boolean cancellable = getArguments().getBoolean("cancellable");
        setCancelable(cancellable);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancellable);
        progressDialog.setCanceledOnTouchOutside(cancellable);
        progressDialog.setMessage(getArguments().getString("message"));
        return progressDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (getTargetFragment() != null) {
            // The target receives the cancellation as RESULT_OK with no data.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        } else if (getActivity() instanceof DialogResultListener) {
            ((DialogResultListener) getActivity()).onDialogResult(getTargetRequestCode(), null);
        }
    }

}
