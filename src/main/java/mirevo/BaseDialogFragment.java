package mirevo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The dialog fragment that the app's dialogs extend.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Shows the dialog, added to the manager under the tag.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
