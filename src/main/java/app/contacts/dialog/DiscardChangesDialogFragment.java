/*
 * Asks the user whether to discard changes. Both buttons route to this fragment's onClick. The
 * negative button calls onDiscard on the listener and sends RESULT_CANCELED to any target
 * fragment. The positive button calls onSave and sends RESULT_OK. The listener lives only in the
 * field set by show(), so a fragment the system recreates has no listener, and only the
 * target-fragment path remains.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selratia.base.R;
import com.selratia.base.ui.BaseActivity;

public class DiscardChangesDialogFragment extends RequestCodeDialogFragment implements DialogInterface.OnClickListener {
    public BaseActivity activity;

    public static void show(FragmentManager fm, DiscardChangesListener listener) {
        DiscardChangesDialogFragment dialog = new DiscardChangesDialogFragment();
        // The listener must also be a BaseActivity, or this cast throws ClassCastException.
        dialog.activity = (BaseActivity) listener;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(dialog, "discard_dialog");
        // Lets show() commit even after the activity has saved its state; the dialog may then be
        // missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Both buttons share this fragment as their listener, and onClick tells them apart by the
        // which argument.
        builder.setNegativeButton(android.R.string.cancel, this);
        builder.setMessage(R.string.disard_changes);
        builder.setPositiveButton(android.R.string.ok, this);

        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // The cancel-labelled negative button means "discard" here, not "keep editing".
            case DialogInterface.BUTTON_NEGATIVE:
                if (activity != null) {
                    ((DiscardChangesListener) activity).onDiscard();
                }
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (activity != null) {
                    ((DiscardChangesListener) activity).onSave();
                }
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                }
                break;
            // No neutral button is set, so any other id is ignored.
            default:
                break;
        }
    }

    public interface DiscardChangesListener {
        void onSave();

        void onDiscard();
    }
}
