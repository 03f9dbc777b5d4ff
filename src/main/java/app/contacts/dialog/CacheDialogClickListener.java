/*
 * Turns a press on a clear-cache dialog button into an activity result for that dialog's target
 * fragment, using the dialog's target request code and no data intent. Kind 0 reports RESULT_OK
 * and every other kind reports RESULT_CANCELED. When no target fragment is set, the press has no
 * effect here.
 */
package app.contacts.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class CacheDialogClickListener implements DialogInterface.OnClickListener {
    public final ClearCacheDialogFragment fragment;
    /**
     * Chosen by the dialog: 0 for the positive button, 1 for the negative one.
     */
    public final int kind;

    public CacheDialogClickListener(ClearCacheDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i4) {
        switch (kind) {
            case 0:
                ClearCacheDialogFragment clearCacheDialogFragment = fragment;
                Fragment targetFragment = clearCacheDialogFragment.getTargetFragment();
                if (targetFragment != null) {
                    targetFragment.onActivityResult(clearCacheDialogFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                    return;
                }
                return;
            default:
                ClearCacheDialogFragment clearCacheDialogFragment2 = fragment;
                Fragment targetFragment2 = clearCacheDialogFragment2.getTargetFragment();
                if (targetFragment2 != null) {
                    targetFragment2.onActivityResult(clearCacheDialogFragment2.getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                    return;
                }
                return;
        }
    }
}
