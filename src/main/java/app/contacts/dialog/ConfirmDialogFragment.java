/*
 * Generic confirmation dialog whose title, message and button labels all come from string
 * arguments. Button presses go through DialogButtonClickListener, and results can be sent back
 * with sendResult.
 */
package app.contacts.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public class ConfirmDialogFragment extends RequestCodeDialogFragment {

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Bundle args = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString("arg_title"));
        builder.setMessage(args.getString("arg_text"));

        // A button is added only when its label argument exists, so with neither label the dialog
        // has no buttons.
        if (args.getString("arg_positive") != null) {
            final String label = args.getString("arg_positive");
            final DialogButtonClickListener listener = new DialogButtonClickListener(this, 0);
            builder.setPositiveButton(label, listener);
        }
        if (args.getString("arg_negative") != null) {
            final String label = args.getString("arg_negative");
            final DialogButtonClickListener listener = new DialogButtonClickListener(this, 1);
            builder.setNegativeButton(label, listener);
        }
        return builder.create();
    }

    /**
     * Prefers the target fragment and passes its target request code. Otherwise an activity
     * implementing ActivityResultHandler gets the inherited requestCode field instead. With
     * neither, the result is dropped.
     */
    public final void sendResult(int resultCode) {
        final Fragment targetFragment = getTargetFragment();

        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, null);
        } else if (getActivity() instanceof ActivityResultHandler) {
            ((ActivityResultHandler) getActivity()).onActivityResult(requestCode, resultCode, null);
        }
    }
}
