/*
 * Builds the clear-cached-files confirmation as a platform AlertDialog. Its positive and negative
 * buttons report OK and cancel to the target fragment through CacheDialogClickListener.
 */
package app.contacts.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.selratia.base.R;

public class ClearCacheDialogFragment extends RequestCodeDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_clear_cached_files_title)
                .setPositiveButton(R.string.dialog_clear_cached_files_positive, new CacheDialogClickListener(this, 0))
                .setNegativeButton(R.string.dialog_clear_cached_files_negative, new CacheDialogClickListener(this, 1));

        // Arguments must be set. A missing flag reads as false, so the plain message is shown
        // without the alert icon.
        boolean showNotSyncedDocumentsWarning = getArguments().getBoolean("show_not_synced_documents_warning");
        if (showNotSyncedDocumentsWarning) {
            alertDialogBuilder.setIcon(R.drawable.ic_material_web_alert)
                    .setMessage(R.string.dialog_clear_cached_files_warning);
        } else {
            alertDialogBuilder.setMessage(R.string.dialog_clear_cached_files_message);
        }
        return alertDialogBuilder.create();
    }
}
