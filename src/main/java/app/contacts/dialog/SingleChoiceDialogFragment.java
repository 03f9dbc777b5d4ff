/*
 * Dialog fragment that shows a list of strings in one of two modes. In plain-list mode, a tap
 * delivers the choice at once. In single-choice mode, an item starts checked and the dialog has OK
 * and Cancel buttons. The result is an Intent that carries the chosen index under "which" and the
 * caller's extras under "request_extras". It goes to the target fragment if one is set, and
 * otherwise to the host activity. selectedIndex holds the checked item and is saved so that it
 * survives recreation.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selratia.base.R;
import com.selratia.base.ui.voice.KeyboardHidingClickListener;

import java.util.Collection;

public class SingleChoiceDialogFragment extends RequestCodeDialogFragment {

    /**
     * Routing order: the target fragment comes first. Without one, the result goes to an activity
     * that implements ActivityResultHandler. Any other activity is cast to DialogResultListener.
     * The activity path passes requestCode, while the other two pass the target request code.
     */
    final class ChoiceClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int choice) {
            Fragment fragment = getTargetFragment();
            Intent data = new Intent();
            data.putExtra("which", choice);
            data.putExtra("request_extras", requestExtras);
            if (fragment != null) {
                fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            } else {
                if (getActivity() instanceof ActivityResultHandler) {
                    final ActivityResultHandler handler = (ActivityResultHandler) getActivity();
                    handler.onActivityResult(requestCode, Activity.RESULT_OK, data);
                } else {
                    final DialogResultListener handler = (DialogResultListener) getActivity();
                    handler.onDialogResult(getTargetRequestCode(), data);
                }

            }
        }

    }

    /**
     * Restored from the arguments on each onCreateDialog, so it is present again after recreation.
     */
    public Bundle requestExtras;

    public final ChoiceClickListener clickListener = new ChoiceClickListener();
    /**
     * Only meaningful in single-choice mode, where it is the currently checked position.
     */
    public int selectedIndex;

    /**
     * Passes no selection and no extras, so the dialog opens in plain-list mode.
     */
    public static SingleChoiceDialogFragment newInstance(String title, Collection<String> items) {
        return newInstanceWithSelection(title, items.toArray(new String[items.size()]), null, null);
    }

    public static SingleChoiceDialogFragment newInstanceWithSelection(String title, String[] items, Integer selected, Bundle requestExtras) {
        final SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        // A null or negative selection, such as -1, leaves out the "selected" key, which selects
        // plain-list mode in onCreateDialog.
        if (selected != null && selected > -1) {
            args.putInt("selected", selected);
        }
        args.putBundle("request_extras", requestExtras);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final String title = args.getString("title");
        final String[] items = args.getStringArray("items");

        final Context context = getActivity();
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        requestExtras = args.getBundle("request_extras");
        // The presence of the "selected" key, not its value, decides the mode.
        if (args.containsKey("selected")) {
            // A first creation starts from the argument. After recreation, the saved index keeps
            // the user's last pick instead.
            if (savedInstanceState == null) {
                selectedIndex = args.getInt("selected");
            } else {
                selectedIndex = savedInstanceState.getInt("saved_which_index");
            }
            // The codes 0 and 1 tell apart the list-item listener and the OK-button listener.
            final DelegatingClickListener listener = new DelegatingClickListener(this, 0);
            builder.setSingleChoiceItems(items, selectedIndex, listener);
            builder.setPositiveButton(R.string.button_message_ok, new DelegatingClickListener(this, 1));
            builder.setNegativeButton(R.string.button_cancel, new KeyboardHidingClickListener(1));
        } else {
            builder.setItems(items, clickListener);
            builder.create();
        }
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always written, even in plain-list mode, where it is not read back.
        outState.putInt("saved_which_index", selectedIndex);
        super.onSaveInstanceState(outState);
    }

}
